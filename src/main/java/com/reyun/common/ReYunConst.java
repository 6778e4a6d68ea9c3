/*
 * Holds SDK-wide settings: a mutable debug flag and server base URL, a log tag, the SDK name and
 * version, and network timeouts.
 */
package com.reyun.common;

/**
 * 定义常量
 */
public class ReYunConst {
	public static boolean DebugMode = false;
	
	public static final String TAG = "ReYunGame";
	public static String BASE_URL =
			"http://log.analytics-sdk.example/";

	public static final int REQUEST_TIMEOUT = 5 * 1000; // 设置请求超时

	public static final int SO_TIMEOUT = 5 * 1000; // 设置等待数据超时时间

	/**
	 * 45 * 1000 = 45000, nine times the 5000 of the plain timeouts.
	 */
	public static final int WAP_REQUEST_TIMEOUT = 45 * 1000; // 设置请求超时

	public static final int WAP_SO_TIMEOUT = 45 * 1000; // 设置等待数据超时时间
	
	public static String ry_sdk_name = "android_game";
	public static String ry_sdk_ver = "1.0.4";

	
	
	
}

/*
 * Records any uncaught exception as an SDK event named exception, with its text and a comma-joined
 * stack trace, then hands it on to the previously installed default handler.
 */
package com.reyun.common;

import com.reyun.sdk.ReYun;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局异常捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler exceptionHandler;
	
    public CrashHandler() {     
        // Captured before installing this one; reversing the order would save this handler itself
        // and make the hand-off call itself forever.
        exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();        
        Thread.setDefaultUncaughtExceptionHandler(this); //设置全局异常捕获     
    }     
         
    
    @Override     
    public void uncaughtException(Thread thread, Throwable ex) {
        extra.put("reason", ex.toString());
        StackTraceElement[] traces = ex.getStackTrace();
        StringBuilder callstack = new StringBuilder();
        for (int i = 0; i < traces.length; i++) {
        	callstack.append(traces[i]).append(",");
        }	
        extra.put("callstack", callstack.toString());
        //写日志
        ReYun.setEvent("exception",extra);
       
        //通知Android系统继续处理
        exceptionHandler.uncaughtException(thread, ex);
    }  
    
    /** 异常事件的扩展字段 */ 
    private Map extra = new HashMap(); 
    
    
    
}

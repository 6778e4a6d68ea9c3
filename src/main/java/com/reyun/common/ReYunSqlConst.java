/*
 * Names the SQLite database file, its table, its schema version and a log tag.
 */
package com.reyun.common;

public class ReYunSqlConst {
	
	 public static final String TAG = "SQLITE";  
     public static final String DATABASENAME = "reyunsdk.db";  
     public static final String TABLE_NAME = "reyunsdk_table";  
     public static final int DATABASE_VERSION = 1;  
	
	
}

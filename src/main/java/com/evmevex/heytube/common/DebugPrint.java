package com.evmevex.heytube.common;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;

/**
*****************************************************************************
 * @file        : DebugPrint.java
 * @description : 디버그 출력기능
 *****************************************************************************
 */
public class DebugPrint {

	/**
	 * Fixed when the class loads; every debug output below is suppressed unless it is set.
	 */
	private final static boolean DEBUG_PRINT_FLG = CommDefine.DEBUG_FLG;
	
	public static final int LOG_INFO  = 1;
	public static final int LOG_WARN  = 2;
	public static final int LOG_ERROR = 3;
	
	/**
	 * 콘솔 로그 출력 
	 * 
	 * @param debug_message : 디버깅 메시지
	 * @return void
	 */

	public static void debugConsolePrint(String debug_message)
	{
		if (DEBUG_PRINT_FLG) {
			System.out.println("[DEBUG] "+debug_message);
			// Writes twice: to stdout, and to logcat as info under the tag "Console".
			debugLog("Console", debug_message, LOG_INFO);
		}
	}

	/**
	 * 콘솔 로그 출력 
	 * 
	 * @param TAG
	 * @param debug_message : 디버깅 메시지
	 * @param (LOG_INFO / LOG_WARN / LOG_ERROR)
	 * @return void
	 */
	public static void debugLog(String tag, String debug_message, int logType) {
		
		if (DEBUG_PRINT_FLG) {			
			System.out.println("[DUBUG] "+tag+":"+debug_message);
			
			String tmp = "[DUBUG]" + debug_message;
			// An unknown logType still reaches stdout above but writes nothing to logcat.
			switch (logType) {
				case LOG_INFO: {
					Log.i(tag, tmp);
				} break;
				case LOG_WARN: {
					Log.w(tag, tmp);
				} break;
					case LOG_ERROR: {
					Log.e(tag, tmp);
				} break;
				default: break; // do nothing
			}
		}		
	}
		
	/**
	 * 디버깅 모드시 예외 발생 로그를 출력한다.
	 * 
	 * @param e 예외 객체
	 * @param tag ADB LOG시 로그 구분
	 * @return 
	 */
	public static void ExceptionLog(String tag, final Exception e) {

		// The stack text is built even when debug is off, and e must be non-null or
		// printStackTrace throws.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String stack = sw.toString();
		if (DEBUG_PRINT_FLG) {			
			Log.e(tag, stack);
		}
	}
	
	/**
	 * 콘솔 프린트
	 * 
	 * @param msg : 출력 메시지
	 * @return void
	 */
	public static void print(String msg) {
		if (DEBUG_PRINT_FLG == true) {
			Timestamp ts = new Timestamp(System.currentTimeMillis());
			System.err.print(ts.toString() + " : " + msg);
		}
	}
	
	/**
	 * 콘솔 프린트 (개행)
	 * 
	 * @param msg : 출력 메시지
	 * @return void
	 */
	public static void println(String msg) {
		if (DEBUG_PRINT_FLG == true) {
			Timestamp ts = new Timestamp(System.currentTimeMillis());
			System.err.println(ts.toString() + " : " + msg);
		}
	}
	
	/**
	 * 콘솔 프린트 쿼리문 출력
	 * 
	 * @param msg : 출력 메시지
	 * @return void
	 */
	public static void queryPrint(String msg) {
		if (DEBUG_PRINT_FLG == true) {
			println("\n*** QUERY START ***\n");
			System.err.println(msg);
			println("*** QUERY END ***\n");
		}
	}
	
	/**
	 * 콘솔 프린트 에러 메시지 출력
	 * 
	 * @param msg : 출력 메시지
	 * @param e : 예외 객체
	 * @return void
	 */
	public static void exceptionPrint(String msg, Exception e) {
		// The header always goes to stderr; the stack trace is logged only in debug mode.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		System.err.println("*** EXCEPTION {" + ts.toString() + "} : " + msg);
		DebugPrint.ExceptionLog("HEYTUBE", e);
	}	
}

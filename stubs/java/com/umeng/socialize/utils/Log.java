package com.umeng.socialize.utils;

/**
 * Stands in for Umeng share's Log: Android's log.
 */
public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}

package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stands in for Umeng share's ContextUtil: the context the SDK holds.
 */
public class ContextUtil {
	private static Context context;

	public static void setContext(Context context) {
		ContextUtil.context = context;
	}
}

package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for Qiyu's customer service SDK (Unicorn). No chat server is here: init and
 * openServiceActivity record their call in the log (tag Unicorn); no chat screen exists, so the
 * options and image loader are not used.
 */
public class Unicorn {
	private static final String TAG = "Unicorn";

	public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
		Log.d(TAG, "init " + appKey);
	}

	public static void openServiceActivity(Context context, String title, ConsultSource source) {
		Log.d(TAG, "open " + title + ": " + source.uri + " " + source.title + " " + source.custom);
	}
}

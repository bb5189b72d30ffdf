package com.testin.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for Testin's crash-report agent: init is recorded in the log, nothing is sent.
 */
public class TestinAgent {
	public static void init(Context context, String appKey, String channel) {
		Log.d("TestinAgent", "init " + appKey + " " + channel);
	}
}

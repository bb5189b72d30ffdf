package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for Umeng analytics' MobclickAgent: events are recorded in the log (tag MobclickAgent),
 * nothing is sent.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public enum EScenarioType {
		/**
		 * Umeng's enum also has E_UM_GAME, missing here.
		 */
		E_UM_NORMAL
	}

	public static void setScenarioType(Context context, EScenarioType type) {
		Log.d(TAG, "scenario " + type);
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "event " + eventId + " " + label);
	}

	public static void onKillProcess(Context context) {
		Log.d(TAG, "kill process");
	}
}

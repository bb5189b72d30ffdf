package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stands in for JPush's JPushInterface. No push server is here: init registers the device with a
 * random registration id kept in the "jpush" preferences and broadcasts it, as the SDK does, with
 * ACTION_REGISTRATION_ID and EXTRA_REGISTRATION_ID to the app's own receivers (package-scoped, with
 * the app's package name as category). Messages and notifications are never sent by it.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	private static final String TAG = "JPushInterface";

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "debug " + debug);
	}

	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		String id = prefs.getString("registrationId", "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registrationId", id).apply();
		}
		context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID)
				.setPackage(context.getPackageName())
				.addCategory(context.getPackageName())
				.putExtra(EXTRA_REGISTRATION_ID, id));
	}

	/** The id init registered, or "" before that. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString("registrationId", "");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}
}

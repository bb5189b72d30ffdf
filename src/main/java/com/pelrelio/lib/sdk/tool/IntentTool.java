/*
 * Builds explicit intents for a component class and starts them from a context, attaching an
 * ActionDomain under the ACTIONDOMAIN key when one is given, so the started screen can read it
 * back with that same key. The two-argument form delegates with no action. The request-code form
 * needs an Activity, because the result is delivered back to it.
 */
package com.pelrelio.lib.sdk.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelrelio.lib.sdk.domain.ActionDomain;

/**
 * Starts screens and services; an action travels under the extra ACTIONDOMAIN.
 */
public class IntentTool {
    public static final String ACTIONDOMAIN = "ACTIONDOMAIN";

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, ActionDomain actionDomain) {
        Intent intent = new Intent(context, clazz);
        if (actionDomain != null) intent.putExtra(ACTIONDOMAIN, actionDomain);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service context, and throws without it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> clazz, ActionDomain actionDomain, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (actionDomain != null) intent.putExtra(ACTIONDOMAIN, actionDomain);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startService(Context context, Class<?> clazz) {
        context.startService(new Intent(context, clazz));
    }
}

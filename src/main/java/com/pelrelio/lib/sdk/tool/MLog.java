package com.pelrelio.lib.sdk.tool;

import android.util.Log;

/**
 * Log wrapper; the one-argument forms use a default tag, and null tags or messages are logged as
 * "null".
 */
public class MLog {
    private static final String TAG = "MLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * String.valueOf keeps a null message from reaching Log, which throws on one.
     */
    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * t may be null; then only the message is logged.
     */
    public static void w(String tag, String msg, Throwable t) {
        Log.w(String.valueOf(tag), String.valueOf(msg), t);
    }
}

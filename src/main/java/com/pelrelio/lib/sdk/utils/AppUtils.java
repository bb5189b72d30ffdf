/*
 * Static helpers that read facts through the given context from the package manager, display
 * metrics, telephony and activity manager, plus one that restarts the screen stack. When the own
 * package cannot be found, the package lookups return "" or 0 instead of throwing.
 */
package com.pelrelio.lib.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * App and device facts, and task helpers.
 */
public class AppUtils {

    /**
     * The manifest meta-data value under key, "" when there is none.
     */
    public static String getChannelCode(Context context, String key) {
        try {
            // GET_META_DATA is needed, or metaData is left null; String.valueOf turns non-string
            // values into text, e.g. an integer entry 1001 becomes "1001".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode(Context context) {
        try {
            // 0 is returned only when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSimOperatorInfo(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }

    /**
     * Needs READ_PHONE_STATE; where the system withholds the IMEI the device's ANDROID_ID is
     * returned.
     */
    public static String getImei(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // withheld from apps since Android 10
        }
        // A SecurityException and a null device id both end here, so either case yields
        // ANDROID_ID.
        return id != null ? id : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Starts clazz as the only screen of a new task and finishes the caller.
     */
    public static void restart(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        // CLEAR_TASK takes effect only together with NEW_TASK: it removes every activity of the
        // task before clazz starts, so clazz becomes the task's root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Screens in the app's current task, 0 when it cannot be told.
     */
    public static int getActivitySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; on newer Android versions the list holds only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? 0 : tasks.get(0).numActivities;
    }

    /**
     * True when this process's entry has any importance other than foreground, and also when the
     * process is not listed at all.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Picks the running-process entry that belongs to this process.
                if (info.pid == android.os.Process.myPid()) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // With no process list or no matching entry, the app counts as being in the background.
        return true;
    }
}

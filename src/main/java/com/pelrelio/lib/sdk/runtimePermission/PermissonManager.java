/*
 * Static helpers for Android runtime permissions. request passes the permissions and a request
 * code to ActivityCompat.requestPermissions. onResult takes the code, permission names and grant
 * results of a permission-result callback and only logs the outcome for the two known codes.
 */
package com.pelrelio.lib.sdk.runtimePermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;

import com.pelrelio.lib.sdk.tool.MLog;

public class PermissonManager {


    /**
     * These are the request codes that onResult recognises; any other code is ignored.
     */
    public static final int CALL_CODE = 100;
    public static final int UMENG = 101;
    private static String TAG = "PermissonManager";


    public static void request(Activity context, int code, String... permission) {
        ActivityCompat.requestPermissions(context, permission, code);
    }

    /**
     * grantResults can be empty when the request is interrupted, hence the length check in the
     * CALL_CODE case.
     */
    public static void onResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALL_CODE:
                // only the first requested permission decides the outcome
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MLog.d(TAG, "success " + permissions.toString());
                    break;
                }
                MLog.d(TAG, "false " + permissions.toString());
                break;
            case UMENG:
                // Logs one failed line per denied result, then the success line after the loop.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        MLog.d(TAG, "failed " + permissions.toString());
                    }
                }
                MLog.d(TAG, "success " + permissions.toString());
                break;
            default:
                break;
        }

    }

}

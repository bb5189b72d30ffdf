/*
 * Runs an update check against the start-page endpoint. It sends the app's H5 version, app version
 * and channel from BratalinApplication.appInfo through MHttp, and reads the response's update_app.
 * When that update's version parses to an integer above this install's version code, a dialog
 * appears whose positive button opens the update's href. The silent flag mutes only the no-update
 * and failure toasts, never the dialog. A forced update makes the dialog non-cancelable and drops
 * its negative button.
 */
package com.bratalin.shangyou.business.apkupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.domain.logo.HttpResultStartPageDomain;
import com.bratalin.shangyou.domain.logo.UpdateDomain;
import com.bratalin.shangyou.net.MHttp;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.utils.AppUtils;

/**
 * 应用更新: asks the start page for its update_app and offers it when its version is newer than
 * this app's version code.
 */
public class UpdateHelper {

    /**
     * A check that says nothing unless there is an update.
     */
    public static void checkBackGround(Activity activity) {
        check(activity, true);
    }

    /**
     * With silent false, the user asked for the check, so both the latest-version case and a
     * failed request end in a toast.
     */
    public static void check(final Activity activity, final boolean silent) {
        MHttp.getStart("update", BratalinApplication.appInfo.getH5version(),
                BratalinApplication.appInfo.getAppVersion(), BratalinApplication.appInfo.getChannel(),
                new ObjectCallback<HttpResultStartPageDomain>(HttpResultStartPageDomain.class) {
                    @Override
                    public void onSuccess(HttpResultStartPageDomain response) {
                        // A null response counts as one without an update, so it goes to the
                        // latest-version branch instead of failing.
                        UpdateDomain update = response == null ? null : response.getUpdate_app();
                        if (isNewer(update, AppUtils.getVersionCode(activity))) {
                            showUpdate(activity, update);
                        } else if (!silent) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!silent) {
                            Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Compares the server's version as a whole integer with the local version code: "12" against
     * 11 is true, " 12 " is trimmed and also true, "12" against 12 is false, and a dotted value
     * such as "1.2" fails to parse and gives false.
     */
    static boolean isNewer(UpdateDomain update, int versionCode) {
        if (update == null || update.getVersion() == null) {
            return false;
        }
        try {
            return Integer.parseInt(update.getVersion().trim()) > versionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * cancelable is the inverse of forceUpdate. When forceUpdate is true, back and outside touches
     * cannot dismiss the dialog, and with no negative button the only choice left is to open href.
     */
    private static void showUpdate(final Activity activity, final UpdateDomain update) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title("发现新版本")
                .content("版本 " + update.getVersion())
                .positiveText("立即更新")
                .cancelable(!update.isForceUpdate())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Hands href to whatever activity handles ACTION_VIEW for that URI; the
                        // dialog itself downloads nothing.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getHref())));
                    }
                });
        if (!update.isForceUpdate()) {
            builder.negativeText("以后再说");
        }
        builder.show();
    }
}

/*
 * Builds a share flow. Callers chain list and action, plus the optional listener, withNotification
 * and progressDialog, then call show. show lists the platforms by readable name; a pick passes the
 * ShareDomain's title, content, url and image to a ShareAction for that platform. Every SDK result
 * goes first through finish, which hides the progress dialog and toasts the outcome when
 * notification is on, and only then reaches the caller's listener. list must be set before show,
 * and action before an item is picked, since both are dereferenced directly.
 */
package com.bratalin.shangyou.business.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bratalin.shangyou.domain.share.ShareDomain;
import com.pelrelio.lib.sdk.utils.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享: the user picks one of the listed platforms, and the page's ShareDomain is shared there with
 * the progress dialog up until the share SDK answers.
 */
public class ShareBuilder {
    private Activity activity;
    /**
     * Order matters: the index the picker reports maps straight back into this array.
     */
    private SHARE_MEDIA[] platforms;
    private UMShareListener listener;
    private ShareDomain shareDomain;
    /**
     * Set only by withNotification; nothing turns it back off.
     */
    private boolean notification;
    /**
     * Optional; shown when a share starts and dismissed by finish on any of the three results.
     */
    private Dialog progressDialog;

    public ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareBuilder list(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareBuilder listener(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareBuilder action(ShareDomain shareDomain) {
        this.shareDomain = shareDomain;
        return this;
    }

    /**
     * Tells the user the share's result with a toast.
     */
    public ShareBuilder withNotification() {
        this.notification = true;
        return this;
    }

    public ShareBuilder progressDialog(Dialog progressDialog) {
        this.progressDialog = progressDialog;
        return this;
    }

    public void show() {
        // The names are built in the same order as platforms, so the picker's index selects the
        // matching SHARE_MEDIA; an empty array gives an empty picker.
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = ShareUtils.getRelName(platforms[i]);
        }
        new MaterialDialog.Builder(activity)
                .title("分享到")
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        share(platforms[which]);
                    }
                })
                .show();
    }

    /**
     * The progress dialog stays up from here until one of the three callbacks calls finish.
     */
    private void share(SHARE_MEDIA platform) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withTitle(shareDomain.getTitle())
                .withText(shareDomain.getContent())
                .withTargetUrl(shareDomain.getUrl())
                .withImageUrl(shareDomain.getImage())
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // finish runs before the caller's listener, so the dialog is already gone
                        // and the toast queued whatever the listener does next.
                        finish("分享成功");
                        if (listener != null) {
                            listener.onResult(platform);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        finish("分享失败");
                        if (listener != null) {
                            listener.onError(platform, t);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        finish("分享已取消");
                        if (listener != null) {
                            listener.onCancel(platform);
                        }
                    }
                })
                .share();
    }

    /**
     * Shared by success, error and cancel; the text passed in is shown only when withNotification
     * was called.
     */
    private void finish(String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (notification) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}

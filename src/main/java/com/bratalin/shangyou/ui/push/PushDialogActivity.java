/*
 * Shows a push message as a dialog over an activity that has no toolbar of its own, and finishes
 * the activity once the dialog goes away. Tapping "查看" opens the page the push points to, through
 * RelUtil.
 */
package com.bratalin.shangyou.ui.push;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.domain.base.PushActionDomain;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;

/**
 * 推送弹窗: shows a push's title and content while the app is in front; "查看" opens the page the
 * push names, as its notification would.
 */
public class PushDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoToolBar();
        super.onCreate(savedInstanceState);
        // The intent must carry a PushActionDomain under "pushDomain". Without it, data is null
        // and the builder line below throws.
        final PushActionDomain data = (PushActionDomain) getIntent().getSerializableExtra("pushDomain");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(data.notify_title)
                .content(data.notify_content)
                .negativeText("关闭");
        // A push without href gets only the close button, so nothing can be opened from it.
        if (data.href != null) {
            builder.positiveText("查看").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // data.rel must be non-null whenever href is set. For example, a rel of
                    // "x.native.y" picks APP_PT_NATIVE_HTML5, and any rel without ".native." picks
                    // APP_PT_HTML5.
                    String rel = data.rel.contains(".native.") ? RelUtil.APP_PT_NATIVE_HTML5 : RelUtil.APP_PT_HTML5;
                    RelUtil.goActivityByAction(PushDialogActivity.this, new ActionDomain(rel, data.href, data.text));
                }
            });
        }
        // Either button, back or a tap outside dismisses the dialog, and each of these finishes
        // the activity so no blank screen is left behind.
        builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}

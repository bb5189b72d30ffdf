/*
 * Displays a QR code built from a string fetched from the server. onCreate shows the loading view,
 * calls refresh, and sets a retry listener that shows the loading view and refreshes again.
 * refresh switches the screen to the error or content view depending on the reply. It dismisses
 * its progress dialog in onFinish.
 */
package com.bratalin.shangyou.ui.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Function:显示二维码
 */
public class QrActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);

        getToolBar().setTitle("二维码");
        getToolBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showLoadingView();
        refresh();
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                refresh();
            }
        });

        MHttp.doStatistics("我的二维码");
    }

    @Override
    public void refresh() {
        // The progress dialog cannot be closed by touching outside it, so it stays up until
        // onFinish dismisses it.
        showProgerssDialog("正在刷新").setCanceledOnTouchOutside(false);
        MHttp.doNewHttp(TAG, null, actionDomain, new StringCallback() {
            @Override
            public void onError(Exception e) {
                showErrorView();
            }

            @Override
            public void onSuccess(String result) {
                showContentView();
                JSONObject jsonObject = JSON.parseObject(result);
                // The qrCode field of the JSON reply is encoded into a 400 by 400 bitmap, with the
                // launcher icon passed as the logo image.
                Bitmap mBitmap = CodeUtils.createImage(jsonObject.getString("qrCode"), 400, 400,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                ivQr.setImageBitmap(mBitmap);

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });

    }


    @InjectView(R.id.iv_qr)
    ImageView ivQr;

    /**
     * Bound to tv_retry by the injector. It calls refresh without first showing the loading view,
     * unlike the retry listener set in onCreate.
     */
    @OnClick(R.id.tv_retry)
    public void onClick() {
        refresh();
    }
}

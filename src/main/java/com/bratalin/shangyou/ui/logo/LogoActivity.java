/*
 * Runs the launch screen. On first install it unpacks the bundled H5 archive into the cache. It
 * then asks the server for start-page data, stores the returned action table in the local
 * database, and either opens DownLoadActivity for an H5 update or goes on to the phone-state
 * permission check. After that it makes sure a token exists, fetching one through the stored
 * gettoken action if needed. It then shows an optional advertisement before opening the welcome
 * action or MainActivity. Failed requests set canFinish and show the error view, whose retry
 * button runs refresh() again.
 */
package com.bratalin.shangyou.ui.logo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.logo.HttpResultStartPageDomain;
import com.bratalin.shangyou.domain.logo.UpdateDomain;
import com.bratalin.shangyou.domain.logo.WelcomeDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.service.JpushIdService;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.tool.FileTool;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.tool.ZIP;
import com.pelrelio.lib.sdk.utils.AppUtils;
import com.pelrelio.lib.sdk.utils.ClickUtils;
import com.pelrelio.lib.sdk.utils.NetUtil;
import com.pelrelio.lib.sdk.utils.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp.callback.BitmapCallback;

import okhttp3.Call;

public class LogoActivity extends BaseActivity {

    @InjectView(R.id.rl_logo)
    View rl_logo;

    @InjectView(R.id.rl_logo_adv)
    View rl_logo_adv;

    @InjectView(R.id.iv_adv)
    ImageView iv_adv;

    @InjectView(R.id.iv_jump)
    ImageView iv_jump;

    /**
     * Set only when the start-page request succeeds; load, showAdvOrGoMain, goAction and
     * onActivityResult dereference it, so they depend on that success.
     */
    private HttpResultStartPageDomain resultDomain;

    /**
     * Set by a failed start-page or token request, or by a failed forced update; onBackPressed
     * allows leaving only when it is set or there is no network.
     */
    private boolean canFinish;

    /**
     * Request code for the activity opened from the advertisement; a RESULT_OK return from it
     * continues to MainActivity.
     */
    public static final int HANDLE_HTTP_ADV = 20;

    /**
     * Request code for DownLoadActivity, handled in onActivityResult.
     */
    public static final int HANDLE_HTTP_H5_UPDATE = 21;

    public static final int HANDLE_WEILCOM = 22;

    /**
     * When it is present and isShow() is true, goMain opens its action right away instead of
     * MainActivity and ignores the delay.
     */
    private WelcomeDomain welcomeDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScream();
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        MHttp.doStatistics("启动app");

        //1.检测是否第一次安装应用
        //1.1 第一次安装应用则分别拷贝对应的静态css,js,html到缓存路径下

        if (SharedPreferencesTool.isFirst(this)) {
            //拷贝
            FileTool.copyAssentsToSdcard(this, "WebApp.zip", PathUtil.cacheMainPath);

            // The first-install flag and version are updated only after unzipping succeeds, so
            // after an IOException the next launch copies and unpacks the archive again.
            try {
                ZIP.unZipFiles(PathUtil.cacheMainPath + "/WebApp.zip", PathUtil.CACHE_H5);
                //更新安装包状态
                SharedPreferencesTool.setIsFirst(this, false);

                // Records this literal as the current H5 version, which refresh then sends to the
                // server.
                BratalinApplication.updateH5Version("1.0.0.148");
            } catch (IOException e) {
                e.printStackTrace();
            }

            //保存h5的缓存包属性
            File file = new File(PathUtil.CACHE_H5);
            // Writes the same h5_num and h5_length keys that DownLoadActivity writes after an
            // update; this runs whenever the directory exists, even if unzipping threw.
            if (file.exists()) {
                int num = FileTool.getFolderNum(file);
                long length = FileTool.getFileFolderSize(PathUtil.CACHE_H5);
                MLog.e("首次启动的数字", "" + num);
                MLog.e("首次启动的大小", "" + length);

                SharedPreferencesTool.setEditor(context, "h5_num", num);
                SharedPreferencesTool.setEditor(context, "h5_length", length);
            }

        }

        //2.网络连接初始化
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view and restarts the whole sequence from the start-page
                // request.
                showContentView();
                refresh();
            }
        });
        refresh();
    }

    /**
     * The annotation uses the same code 666 as the request below, so EasyPermissions runs this
     * method again once the permission is granted, and it then takes the first branch.
     */
    @AfterPermissionGranted(666)
    private void checkPhoneStatePermission() {
        String[] perms = {"android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BratalinApplication.initAppSecret();
            getToken();
        } else {
            EasyPermissions.requestPermissions(this, "请求获取手机详细信息", 666, perms);
        }
    }

    /**
     * With the permission denied, the carrier is set to placeholder text and the uuid to the
     * current time in milliseconds, so the device info sent in getToken still holds values.
     */
    @Override
    public void onPermissionsDenied(List<String> perms) {
        BratalinApplication.appInfo.setCarrier("未知服务商");
        BratalinApplication.appInfo.setUuid(System.currentTimeMillis() + "");
        getToken();
    }

    /**
     * 下载图片
     */
    private void load() {
        // Called only from showAdvOrGoMain when the advertisement is not null.
        MHttp.downLoadImage(TAG, resultDomain.getAdvertisement().getSrc(), new BitmapCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // If the image fails to load, the advert is skipped and MainActivity opens without
                // delay.
                goMain(0);
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                rl_logo_adv.setVisibility(View.VISIBLE);

                iv_adv.setImageBitmap(response);
                iv_adv.setClickable(true);

                iv_jump.setVisibility(View.VISIBLE);
                // Relies on the drawable set on iv_jump in the layout being an AnimationDrawable;
                // any other drawable makes this cast throw.
                final AnimationDrawable animationDrawable = (AnimationDrawable) iv_jump.getDrawable();
                animationDrawable.start();

                // Schedules the automatic move after 3500 ms; the skip button replaces it through
                // goMain(0), which clears pending callbacks before posting.
                goMain(3500);

                iv_jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.allowClick()) {
                            animationDrawable.stop();
                            goMain(0);
                        }
                    }
                });

                iv_adv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.allowClick()) {
                            goAction();
                        }
                    }
                });
            }
        });
    }

    /**
     * 有广告时先显示广告
     */
    private void showAdvOrGoMain() {
        // With no advertisement, MainActivity opens after 1100 ms.
        if (resultDomain.getAdvertisement() != null) {
            load();
        } else {
            goMain(1100);
        }
    }

    private void goAction() {
        // Drops the pending 3500 ms move so the launch screen waits behind the advertised
        // activity; a RESULT_OK return calls goMain(0).
        baseHandler.removeCallbacksAndMessages(null);
        RelUtil.goActivityByAction(this, resultDomain.getAdvertisement().getAction(), HANDLE_HTTP_ADV);
    }

    private void goMain(int time) {

        // Started on every goMain call, including the welcome path.
        IntentTool.startService(getApplicationContext(), JpushIdService.class);

        if (welcomeDomain != null && welcomeDomain.isShow()) {
            RelUtil.goActivityByAction(this, welcomeDomain.getAction());
            finish();
        } else {
            // Keeps a single pending move; for example, tapping skip replaces the 3500 ms move
            // with one of 0 ms.
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentTool.startActivity(LogoActivity.this, MainActivity.class);
                    finish();
                }
            }, time);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        //网络未连接或请求失败时才允许返回
        if (!NetUtil.isNetConnect(this) || canFinish) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is reached only for RESULT_OK. A successful update restores the
        // content view and continues to the permission step.
        if (RESULT_OK == resultCode) {
            if (HANDLE_HTTP_ADV == requestCode) {
                goMain(0);
            }
            if (HANDLE_HTTP_H5_UPDATE == requestCode) {
                showContentView();
                checkPhoneStatePermission();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (HANDLE_HTTP_H5_UPDATE == requestCode) {
            //未强制的更新可跳过，强制更新失败时允许返回或重试
            if (resultDomain.getUpdate().isForceUpdate()) {
                canFinish = true;
                showErrorView();
            } else {
                checkPhoneStatePermission();
            }
        }
    }

    //请求网络
    @Override
    public void refresh() {
        MLog.e("现在的版本号", BratalinApplication.appInfo.getH5version());
        // Sends the current H5 version, the app version and the channel code looked up under that
        // key; the reply is parsed into HttpResultStartPageDomain.
        MHttp.getStart(TAG, BratalinApplication.appInfo.getH5version(), BratalinApplication.appInfo.getAppVersion(),
                AppUtils.getChannelCode(this, "DINGFENG_CHANNEL_VALUE")
                , new ObjectCallback<HttpResultStartPageDomain>(HttpResultStartPageDomain.class) {
                    @Override
                    public void onError(Exception e) {
                        canFinish = true;
                        showErrorView();
                    }

                    @Override
                    public void onSuccess(HttpResultStartPageDomain result) {
                        LogoActivity.this.resultDomain = result;

                        final UpdateDomain updateDomain = result.getUpdate();

                        //拿到后台动作表
                        DBAction dbAction = DBAction.getInstance(LogoActivity.this);
                        // Replaces the stored action table by resetting it and then inserting the
                        // new actions, so getToken finds the gettoken action from the latest
                        // response.
                        dbAction.open();
                        dbAction.reset();
                        dbAction.insert(result.getActions());
                        dbAction.close();

                        welcomeDomain = result.getWelcome();
                        // A non-null update opens DownLoadActivity after 500 ms with the update
                        // under "download"; its result returns through onActivityResult with
                        // HANDLE_HTTP_H5_UPDATE.
                        if (updateDomain != null) {
                            baseHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(LogoActivity.this, DownLoadActivity.class);
                                    intent.putExtra("download", updateDomain);
                                    startActivityForResult(intent, HANDLE_HTTP_H5_UPDATE);
                                    overridePendingTransition(R.anim.activity_open, R.anim.activity_open);
                                }
                            }, 500);
                        } else {
                            checkPhoneStatePermission();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void getToken() {

        // A stored token skips the request and goes straight to the advert or main step.
        if (!TextUtils.isEmpty(BratalinApplication.appInfo.getToken())) {
            showAdvOrGoMain();
        } else {
            DBAction dbAction = DBAction.getInstance(this);
            dbAction.open();
            // Looks up the action by rel in the table written by refresh; the request below uses
            // this action.
            ActionDomain actionDomain = dbAction.getActionByRel("app.pt.gettoken");
            dbAction.close();
            Params params = new Params();
            // The whole appInfo object, including the carrier and uuid set above, is serialised to
            // JSON with fastjson and sent as DeviceInfo.
            params.put("DeviceInfo", JSON.toJSONString(BratalinApplication.appInfo));
            MHttp.doNewHttp(TAG, params, actionDomain, new ObjectCallback<JSONObject>(JSONObject.class) {

                @Override
                public void onError(Exception e) {
                    canFinish = true;
                    showErrorView();
                }

                @Override
                public void onSuccess(JSONObject result) {
                    // Stores the token field of the response and then continues to the advert or
                    // main step.
                    BratalinApplication.updateToken(result.getString("token"));
                    showAdvOrGoMain();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

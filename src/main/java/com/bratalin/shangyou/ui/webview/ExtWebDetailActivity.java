/*
 * Shows a web page in a bridge web view and answers the messages that page sends through the
 * bridge. onCreate sets up the view and calls loadHtml5Content, which works out the URL, loads it
 * and installs a WebViewHandler. Its callback parses each message into the jsDomain field and
 * routes it by the text before the first dot to executeApp, executeJs or executeEvent. Replies
 * reach the page either through the bridge's CallBackFunction or through send, which OnCallBack
 * and sendDataToWeb wrap. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.bratalin.shangyou.ui.webview;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.qqtheme.framework.picker.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.business.share.ShareBuilder;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.js.JSDomain;
import com.bratalin.shangyou.domain.js.LocationDomain;
import com.bratalin.shangyou.domain.js.TelDomain;
import com.bratalin.shangyou.domain.share.ShareDomain;
import com.bratalin.shangyou.event.CloseLoginActivityEvent;
import com.bratalin.shangyou.event.RefreshMainEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.bratalin.shangyou.ui.login.LoginActivity;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.event.TokenOutEvent;
import com.pelrelio.lib.sdk.net.exception.ShowInfoException;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.runtimePermission.PermissonManager;
import com.pelrelio.lib.sdk.tool.FileTool;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.ui.PictureActivity;
import com.pelrelio.lib.sdk.utils.AppUtils;
import com.pelrelio.lib.sdk.utils.PathUtil;
import com.pelrelio.lib.sdk.widgets.extwebview.BridgeWebView;
import com.pelrelio.lib.sdk.widgets.extwebview.BridgeWebViewClient;
import com.pelrelio.lib.sdk.widgets.extwebview.CallBackFunction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.List;

import okhttp.OkHttpUtils;
import okhttp.builder.PostFormBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtWebDetailActivity extends BaseActivity {
    private int IMAGE_PICKER;

    @InjectView(R.id.webview_content)
    BridgeWebView webview_content;
    /**
     * Created in loadHtml5Content and released in onDestroy.
     */
    private WebViewHandler extWebViewHandler;
    /**
     * Created on the first date-picker request and then reused; each request sets a new listener
     * that answers that request's page callback.
     */
    private DatePicker picker;
    /**
     * Passed to every ShareBuilder in share; of its callbacks only onResult does anything, which
     * is logging the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);


            if (platform.name().equals("WEIXIN_FAVORITE")) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Holds the most recently parsed bridge message and is null until the first one arrives;
     * OnCallBack reads its callback name.
     */
    private JSDomain jsDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWebToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extweb_detail);
        // Registered before the baseAction check, but the early-return path still ends in finish,
        // so onDestroy's unregister still balances it.
        EventBus.getDefault().register(this);
        // With no action there is nothing to load, so the page closes, opening the logo screen
        // first if it was the app's last activity.
        if (baseAction == null) {
            checkAndFinish();
            return;
        }

        // Any rel ending in ".notitle" hides the toolbar.
        if (baseAction.getRel().endsWith(".notitle")) {
            setNoToolBar();
        }
        // The loading view stays until the web view client's onPageFinished switches to the
        // content view.
        showLoadingView();
        webview_content.getSettings().setSupportZoom(false);           //支持缩放，默认为true。
        webview_content.getSettings().setBuiltInZoomControls(false);   //设置内置的缩放控件。若为false，则该WebView不可缩放
        webview_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        // Fixing text zoom at 100 keeps the page's text at its own size, whatever the system font
        // scale.
        webview_content.getSettings().setDefaultFixedFontSize(100);
        webview_content.getSettings().setTextZoom(100);//设置文本的缩放倍数，默认为 100

        loadHtml5Content(baseAction);

        // This title only holds until the page sends a set-title message.
        getToolBar().setTitle(baseAction.getText());
        // The toolbar back button always closes with RESULT_OK, while system back first walks the
        // web history in onBackPressed.
        getToolBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                checkAndFinish();
            }
        });
    }

    /**
     * Wraps data in a new message whose rel is the callback name from the last received message,
     * then serialises it as JSON and sends it. Nothing is sent once the view has been released,
     * when that message named no callback, or when data is null.
     */
    public void OnCallBack(String data) {

        if (webview_content != null && jsDomain.callback != null && data != null) {
            JSDomain jsTmpDomain = new JSDomain();
            jsTmpDomain.rel = jsDomain.callback;
            jsTmpDomain.data = data;
            MLog.d(TAG, data);
            webview_content.send(JSON.toJSONString(jsTmpDomain));
        }
    }

    /**
     * Sends the string unchanged; the null check covers replies that arrive after onDestroy has
     * released the view.
     */
    public void sendDataToWeb(String data) {
        if (webview_content != null) {
            webview_content.send(data);
        }
    }

    private void loadHtml5Content(ActionDomain actionDomain) {
        MLog.d(actionDomain.toString());
        if (actionDomain.rel.equals(RelUtil.APP_PT_HTML5)) {
            //普通h5页面直接加载 href
        } else if (actionDomain.rel.equals(RelUtil.APP_PT_NATIVE_HTML5) || actionDomain.rel.equals(RelUtil.APP_PT_NATIVE_HTML5_NOTITLE)) {
            actionDomain.href = "file://" + PathUtil.CACHE_H5 + "/" + actionDomain.href;
        }
        webview_content.loadUrl(actionDomain.href);

        extWebViewHandler = new WebViewHandler();
        extWebViewHandler.iWebViewCallback = new IWebViewCallback() {
            @Override
            public void getData(String data, final CallBackFunction callBackFunction) {
                MLog.d(TAG, "js data=" + data);
                // Parsed into the shared field, so the message stays available to OnCallBack after
                // this call returns.
                jsDomain = JSON.parseObject(data, JSDomain.class);
                // The type is the rel up to the first dot, lowercased; "app.pt.login" gives "app"
                // and goes to executeApp. Only the type is lowercased, so the full-rel comparisons
                // in the execute methods still match case exactly. A type matching none of the
                // three branches is ignored.
                String type = jsDomain.rel.substring(0, jsDomain.rel.indexOf("."));
                if (!TextUtils.isEmpty(type))
                    type = type.toLowerCase();
                if (type.equals(RelUtil.APP)) {
                    executeApp(jsDomain, callBackFunction);
                } else if (type.equals(RelUtil.JS)) {
                    executeJs(jsDomain, callBackFunction);
                } else if (type.equals(RelUtil.EVENT)) {
                    executeEvent(jsDomain);
                }
            }

        };
        // Set as the view's default handler so that bridge messages reach the callback above.
        webview_content.setDefaultHandler(extWebViewHandler);

        // The client only adds the switch from the loading view to the content view when a page
        // finishes; the other two overrides just defer to the bridge client.
        webview_content.setWebViewClient(new BridgeWebViewClient(webview_content) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showContentView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

    }


    /**
     * Handles native-side actions. The two HTML5 rels open another web page with request code 666,
     * and that page's RESULT_OK reloads this one in onActivityResult. Rels with no branch here are
     * ignored.
     */
    protected void executeApp(JSDomain domain, CallBackFunction callBackFunction) {
        if (domain.rel.equals(RelUtil.APP_GO_USERINFO)) { //暂不处理
        } else if (domain.rel.equals(RelUtil.APP_CODE)) {//暂不处理
        } else if (domain.rel.equals(RelUtil.APP_PT_HTML5) || domain.rel.equals(RelUtil.APP_PT_NATIVE_HTML5)) {
            ActionDomain temp =
                    JSON.parseObject(jsDomain.data, ActionDomain.class);
            // Only href and text are taken from the message data; the rel comes from the message
            // itself.
            ActionDomain actionDomain = new ActionDomain(domain.rel, temp.href, temp.text, "");
            RelUtil.goActivityByAction(this, actionDomain, 666);//打开jshtml5页面
        } else if (domain.rel.equals("app.pt.login")) { //打开登录页面
            Intent intent = new Intent(this, LoginActivity.class);//打开登录页面
            intent.putExtra("tel", domain.data);//预设手机号
            // This activity finishes right away, so the request code 666 result is never delivered
            // back here.
            startActivityForResult(intent, 666);
            EventBus.getDefault().post(new CloseLoginActivityEvent());//关闭登录页面
            finish();
        } else if (domain.rel.equals("app.pt.main")) {

            IntentTool.startActivity(this, MainActivity.class);

            finish();
        }

    }

    /**
     * 执行 js 代码
     */
    public void executeJs(JSDomain jsDomain, final CallBackFunction callBackFunction) {
        // Plain close gives no result, so a caller waiting on 666 does not reload; the OK variant
        // below does make it reload.
        if (jsDomain.rel.equals(RelUtil.JS_CLOSE)) {
            checkAndFinish();
        } else if (jsDomain.rel.equals(RelUtil.JS_CLOSE_OK)) {
            setResult(RESULT_OK);
            checkAndFinish();
        } else if (jsDomain.rel.equals(RelUtil.JS_REFRESH)) {
            // The message data is loaded as the new URL.
            webview_content.loadUrl(jsDomain.data);
        } else if (jsDomain.rel.equals(RelUtil.JS_SETTITLE)) {
            getToolBar().setTitle(jsDomain.data);
        } else if (jsDomain.rel.equals(RelUtil.JS_SHOWLOADING)) {
            showProgerssDialog(jsDomain.data);
        } else if (jsDomain.rel.equals(RelUtil.JS_HIDELOADING)) {
            dismissDialog();
        } else if (jsDomain.rel.equals(RelUtil.JS_TOAST)) {
            showTost(jsDomain.data);
        } else if (jsDomain.rel.equals(RelUtil.JS_STATUSTICS)) {
            MHttp.doStatistics(jsDomain.data);
        } else if (jsDomain.rel.equals(RelUtil.JS_GETHEADERS)) {
            //只给本地h5包和应用服务器的页面返回Token
            String url = webview_content.getUrl();
            // The token is only given to pages inside the local H5 cache or on the same authority
            // as the app host. A page on any other authority, or a message with no reply function,
            // gets no reply at all.
            if (callBackFunction != null && url != null && (url.startsWith("file://" + PathUtil.CACHE_H5 + "/")
                    || Uri.parse(BratalinApplication.appInfo.getHost()).getAuthority().equals(Uri.parse(url).getAuthority()))) {
                JSONObject object = new JSONObject();
                object.put("Token", BratalinApplication.appInfo.getToken());
                callBackFunction.onCallBack(object.toJSONString());
            }
        } else if (jsDomain.rel.equals(RelUtil.JS_SHARE)) {
            share(jsDomain);

        } else if (jsDomain.rel.equals(RelUtil.JS_MENU)) {
            // The toolbar's right button shares this message's data on every click.
            getToolBar().setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(jsDomain);
                }
            });

        } else if (jsDomain.rel.equals(RelUtil.JS_DIALOG)) {
            //弹出对话框
            final List<JSONObject> list = JSON.parseArray(jsDomain.data, JSONObject.class);
            //动态 按钮个数
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .title(jsDomain.title)
                    .content(jsDomain.content);
            if (list.size() > 0) {
                builder.positiveText(list.get(0).getString("title"))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                sendDataToWeb(list.get(0).toJSONString());
                            }
                        });
            }
            if (list.size() > 1) {
                builder.negativeText(list.get(1).getString("title"))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The negative button also shows its entry's JSON as a toast
                                // before sending it.
                                showTost(list.get(1).toJSONString());
                                sendDataToWeb(list.get(1).toJSONString());
                            }
                        });
            }
            if (list.size() > 2) {
                builder.neutralText(list.get(2).getString("title"))
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                sendDataToWeb(list.get(2).toJSONString());
                            }
                        });
            }
            builder.show();
        } else if (jsDomain.rel.equals(RelUtil.JS_CALL)) {

            //打开拨打电话
            final TelDomain tel = JSON.parseObject(jsDomain.data, TelDomain.class);
            new MaterialDialog.Builder(context)
                    .title("拨打电话")
                    .content(tel.getMobile())
                    .positiveText("拨打")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel.getMobile()));

                            if (ActivityCompat.checkSelfPermission(ExtWebDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                PermissonManager.request(ExtWebDetailActivity.this, 100, Manifest.permission.CALL_PHONE);
                            } else {
                                startActivity(dialIntent);
                            }
                        }
                    }).show();
        } else if (jsDomain.rel.equals(RelUtil.JS_GETLOCATION)) {


            // A stored value of -1 means no position has been cached. A cached pair is returned at
            // once, with no new location request.
            float Latitude = SharedPreferencesTool.getSharedPreferences(context, "Latitude", -1.0F);
            float Longitude = SharedPreferencesTool.getSharedPreferences(context, "Longitude", -1.0F);
            if (Latitude != -1 && Longitude != -1) {
                callBackFunction.onCallBack(getLocationString(Latitude, Longitude));

            } else {
                //获取定位
                MaterialDialog dialog = showProgerssDialog("正在获取位置");
                // Dismissing the progress dialog stops locating, whether the user cancels it or
                // the listener below dismisses it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        stopLocation();
                    }
                });
                getLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        MLog.d(TAG, location.toString());
                        dismissDialog();
                        float Latitude = (float) location.getLatitude();
                        float Longitude = (float) location.getLongitude();
                        // Only positive coordinates are cached. A fix of 0,0 is still returned to
                        // the page but not stored, so the next request locates again.
                        if (Latitude > 0 && Longitude > 0) {
                            //设置定位信息
                            SharedPreferencesTool.setEditor(context, "Latitude", Latitude);
                            SharedPreferencesTool.setEditor(context, "Longitude", Longitude);
                        }
                        callBackFunction.onCallBack(getLocationString(Latitude, Longitude));

                    }
                });


            }


        } else if (jsDomain.rel.equals(RelUtil.JS_PHOTO)) {
            //打开相册

            GalleryFinal.openGallerySingle(555, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    upLoad(resultList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    MLog.d("");
                }
            });


        } else if (jsDomain.rel.equals(RelUtil.JS_DATAPICKER)) {

            if (picker == null) {
                picker = new DatePicker(this, 0);
            }

            //滚动选择时间
            picker.setRange(1949, 2018);//年份范围
            picker.setSelectedItem(2010, 1, 1);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    //time传给 web
                    callBackFunction.onCallBack(year + "-" + month + "-" + day);
                }
            });
            picker.show();

        } else if (jsDomain.rel.equals(RelUtil.JS_SCANIMAGE)) {

            Intent intent = new Intent(this, PictureActivity.class);//打开图片浏览
            intent.putExtra("url", jsDomain.data);
            startActivity(intent);

        } else if (jsDomain.rel.equals(RelUtil.JS_CAMERA)) {
            // A captured photo is uploaded the same way as a picked one.
            GalleryFinal.openCamera(666, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    upLoad(resultList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    MLog.d("");
                }
            });
        }

    }

    /**
     * Offers six share targets for the message data parsed as a ShareDomain, with a progress
     * dialog while sharing; the outcome goes to umShareListener.
     */
    private void share(JSDomain jsDomain) {
        new ShareBuilder(this)
                .list(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QZONE)
                .listener(umShareListener)
                .action(JSON.parseObject(jsDomain.data, ShareDomain.class))
                .withNotification()
                .progressDialog(getProgressDialog("正在分享"))
                .show();
    }

    /**
     * The floats become strings by concatenation, so 31.5f gives "31.5", and are serialised as
     * LocationDomain JSON.
     */
    private String getLocationString(float la, float lo) {
        LocationDomain locationDomain = new LocationDomain();
        locationDomain.setLatitude("" + la);
        locationDomain.setLongitude("" + lo);
        return JSON.toJSONString(locationDomain);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes results on to PermissonManager, including the code 100 request from the
        // phone-call dialog.
        PermissonManager.onResult(requestCode, permissions, grantResults);
    }

    /**
     * -------------------不同事件，进行不同的处理-----------------------
     */

    /**
     * 处理 web 发来的事件，发送刷新主页的状态
     */
    public void executeEvent(JSDomain jsDomain) {
        // Events are only broadcast and never answered. Refresh-home posts RefreshMainEvent(-1);
        // refresh-user posts a refresh aimed at the mine tab and also a CloseLoginActivityEvent.
        if (jsDomain != null) {
            if (jsDomain.rel.equals(RelUtil.EVENT_REFRESHHOME)) {
                EventBus.getDefault().post(new RefreshMainEvent(-1));
            } else if (jsDomain.rel.equals(RelUtil.EVENT_REFRESHUSER)) {
                EventBus.getDefault().post(new RefreshMainEvent(MainActivity.TO_MINE));
                EventBus.getDefault().post(new CloseLoginActivityEvent());
            }
        }
    }


    @Override
    public void onBackPressed() {

        //广告页直接关闭
        if ("app.html5.advertisement".equals(baseAction.rel)) {
            // The advertisement page closes with RESULT_OK. Otherwise back steps through web
            // history, and only with no history does it fall to the default, which sets no result
            // and opens no logo screen.
            setResult(RESULT_OK);
            checkAndFinish();
        } else if (webview_content.canGoBack()) {
            webview_content.goBack();
        } else {
            super.onBackPressed();
        }


    }

    /**
     * When this is the app's only activity, the logo screen is started first so that closing does
     * not leave the app with no screen.
     */
    private void checkAndFinish() {
        if (AppUtils.getActivitySize(this) == 1) {//只剩最后一个页面
            IntentTool.startActivity(this, LogoActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releasing the view makes the null checks in sendDataToWeb and OnCallBack skip replies
        // that arrive later.
        extWebViewHandler = null;
        webview_content = null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenOutEvent(TokenOutEvent event) {
        MLog.d(TAG, "token 过期");

        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears a progress dialog left open when the user left the page, for example one opened
        // by a show-loading message.
        dismissDialog();
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the share SDK first so it can complete shares that went through
        // other activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 666 is the request code used when opening HTML5 pages and the login page from
        // executeApp; an OK result reloads this page.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            webview_content.reload();
        }
    }


    /**
     * Shows an indeterminate progress dialog, then looks up the upload URL from the locally stored
     * "app.pt.upload" action. Each photo is added as a temp-file field named image1, image2 and so
     * on, and the form is posted with the default headers. Temp files are deleted on success and
     * on error. An error shows a toast only for a ShowInfoException, and onFinish closes the
     * dialog.
     */
    private void upLoad(List<PhotoInfo> resultList) {
        final MaterialDialog progress = new MaterialDialog.Builder(this)
                .content("    正在上传图片")
                .progress(true, 0)
                .show();
        //获取 请求接口
        DBAction action = DBAction.getInstance(this);
        // The database is opened only for this lookup and closed right after it.
        action.open();
        ActionDomain upLoadAction = action.getActionByRel("app.pt.upload");
        action.close();
        //上传图片
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(upLoadAction.getHref())
                .headers(MHttp.getDefaultHeader());
        int i = 0;
        for (PhotoInfo imageItem : resultList) {
            i++;
            builder.addFile("image" + i, new File(imageItem.getPhotoPath()).getName(), FileTool.getTempFile(imageItem.getPhotoPath()));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Exception e) {
                FileTool.deleteTemp();
                if (e instanceof ShowInfoException)
                    showTost(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                FileTool.deleteTemp();
                //上传成功
                JSONObject object = JSON.parseObject(result);
                // The response's "list" value is passed on as {"rel":"web.photo","data":...}, sent
                // to the page outside any bridge reply function.
                String photos = object.getString("list");
                object.clear();
                object.put("rel", "web.photo");
                object.put("data", photos);
                sendDataToWeb(object.toJSONString());
            }

            @Override
            public void onFinish() {
                progress.dismiss();
            }
        });
    }
}

/*
 * Shows the settings screen: a version label, an update check, cache clearing, links to rule and
 * info pages, logout and a hidden developer menu. onCreate reads the "app.pt.setting" action from
 * the local database, binds the views, registers on EventBus and calls refresh. refresh fetches an
 * AboutPageDomain whose logo URL and action list drive the logo image and the four link rows.
 * Logout is a chain: a confirmation dialog, then logOut sending the unbinding request, then
 * finishLogOut fetching a fresh token before clearing login state and posting LogOutEvent.
 */
package com.bratalin.shangyou.ui.profile;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.business.apkupdate.UpdateHelper;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.mine.AboutPageDomain;
import com.bratalin.shangyou.event.LogOutEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.bratalin.shangyou.ui.develop.ServiceListActivity;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.event.FinishEvent;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.utils.AppUtils;
import com.pelrelio.lib.sdk.utils.ClickUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.ll_update)
    LinearLayout llUpdate;
    @InjectView(R.id.ll_regist_rule)
    LinearLayout llRegistRule;
    @InjectView(R.id.logo_threecilck)
    ImageView logoThreecilck;
    @InjectView(R.id.btn_logout)
    Button bt_logout;


    /**
     * Action read in onCreate and used by every refresh call, so it must be set before refresh
     * runs.
     */
    private ActionDomain settingAction;

    /**
     * Last successful AboutPageDomain. It stays null until the first request succeeds, and the
     * link rows check for that.
     */
    private AboutPageDomain mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about );
        // The database is opened only for this one lookup and closed straight after. logOut and
        // finishLogOut repeat the same pattern.
        DBAction dbAction = DBAction.getInstance(this);
        dbAction.open();
        this.settingAction = dbAction.getActionByRel("app.pt.setting");
        dbAction.close();
        // Injection comes after setContentView because the injector finds views in the inflated
        // layout. Until it runs, the view fields are null.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        getToolBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getToolBar().setTitle("设置");

        // The logout button is hidden for guests, so the logout chain can only start if a user was
        // logged in when the screen was created.
        if (!BratalinApplication.appInfo.isLogin()) {
            bt_logout.setVisibility(View.GONE);
        }
        tvVersion.setText(String.format("当前版本: V%s", AppUtils.getVersionName(this)));
        refresh();
    }


    @Override
    public void refresh() {
        // Errors and completion are ignored here. On failure, mResult keeps its previous value and
        // the logo is left unchanged.
        MHttp.doNewHttp(TAG, null, settingAction, new ObjectCallback<AboutPageDomain>(AboutPageDomain.class) {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(AboutPageDomain result) {
                mResult = result;
                reset();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void reset() {
        // Loads the logo from the URL in mResult into the logo view. It is only called right after
        // mResult has been assigned.
        BitmapHelp.getBitmapUtils().display(logoThreecilck, mResult.getLogourl());
    }


    @OnClick({R.id.ll_update, R.id.ll_regist_rule, R.id.ll_clear, R.id.ll_change, R.id.ll_about_us, R.id.ll_share_us, R.id.btn_logout})
    public void onClick(View view) {

        // Handles every debounced row click except the logo, which has its own no-argument
        // handler.
        switch (view.getId()) {
            case R.id.ll_update:
                UpdateHelper.check(this, false);
                break;
            case R.id.ll_regist_rule:
            case R.id.ll_change:
            case R.id.ll_about_us:
            case R.id.ll_share_us:
                // Until a page has loaded, the four link rows do nothing and show no message.
                if (mResult != null) {
                    // Each row maps to a fixed position in the server's action list. For example,
                    // ll_about_us gives index 2, so the third action is opened. The list needs at
                    // least four entries for ll_share_us to reach one.
                    int index = 0;
                    switch (view.getId()) {
                        case R.id.ll_regist_rule:
                            index = 0;
                            break;
                        case R.id.ll_change:
                            index = 1;
                            break;
                        case R.id.ll_about_us:
                            index = 2;
                            break;
                        case R.id.ll_share_us:
                            index = 3;
                            break;
                        default:
                            break;
                    }
                    RelUtil.goActivityByAction(this, mResult.getActions().get(index));
                }
                break;
            case R.id.ll_clear:
                // Clears the bitmap cache of the shared image loader, then confirms with a toast.
                BitmapHelp.getBitmapUtils().clearCache();
                showTost("清除成功");
                break;
            case R.id.btn_logout:
                // Logout does not start directly. Only the positive button records the statistics
                // and analytics events and then calls logOut.
                new MaterialDialog.Builder(this)
                        .title("退出登录")
                        .content("确认退出登录？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                MHttp.doStatistics("退出登录");
                                MobclickAgent.onEvent(AboutActivity.this, "logout");
                                logOut();
                            }
                        })
                        .show();

                break;
            default:
                break;
                
        }
    }

    /**
     * Shows a progress dialog, then sends the unbinding request. On error the dialog is dismissed
     * here, because onFinish does nothing. On success the dialog stays up so finishLogOut can
     * dismiss it when its own request ends.
     */
    private void logOut() {
        showProgerssDialog("正在退出");
        DBAction dbAction = DBAction.getInstance(this);
        dbAction.open();
        ActionDomain actionDomain = dbAction.getActionByRel("app.pt.unbundling_jpush");
        dbAction.close();
        MHttp.doNewHttp(TAG, null, actionDomain, new StringCallback() {
            @Override
            public void onError(Exception e) {
                dismissDialog();
                showTost("退出失败");
            }

            @Override
            public void onSuccess(String result) {
              finishLogOut();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Requests a new token, sending the serialized appInfo as DeviceInfo. Only on success are the
     * login status, token and account reset, LogOutEvent posted and the screen closed. On failure
     * the user stays logged in and sees a toast. onFinish dismisses the progress dialog in both
     * cases.
     */
    private void finishLogOut(){
        DBAction dbAction = DBAction.getInstance(this);
        dbAction.open();
        ActionDomain actionDomain = dbAction.getActionByRel("app.pt.gettoken");
        dbAction.close();
        Params params = new Params();
        params.put("DeviceInfo", JSON.toJSONString(BratalinApplication.appInfo));
        MHttp.doNewHttp(TAG, params, actionDomain, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(Exception e) {
                showTost("退出失败");
            }

            @Override
            public void onSuccess(JSONObject result) {
                BratalinApplication.setLoginStatus(false);
                BratalinApplication.updateToken(result.getString("token"));
                BratalinApplication.updateAccount("");
                EventBus.getDefault().post(new LogOutEvent());
                finish();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }


    @OnClick(R.id.logo_threecilck)
    public void onClick() {
        // The developer menu opens only when ClickUtils.threeClick reports the gesture; other taps
        // do nothing.
        if (ClickUtils.threeClick()) {
            new MaterialDialog.Builder(this)
                    .title("开发者选项")
                    .items(new String[]{"选择服务器", "设为首次启动"})
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // which is the position in the items array: 0 opens the server list,
                            // and 1 asks for confirmation of the first-launch reset.
                            switch (which) {
                                case 0:
                                    IntentTool.startActivity(AboutActivity.this, ServiceListActivity.class);
                                    break;
                                case 1:
                                    showConfirmDialog();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .show();

        }
    }

    private void showConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("设为首次启动将清空所有数据")
                .positiveText("清空并重启")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // resetApp clears the app's data, as the dialog warns, before restart
                        // brings the app back up at LogoActivity.
                        BratalinApplication.resetApp(AboutActivity.this);
                        AppUtils.restart(AboutActivity.this, LogoActivity.class);
                    }
                })
                .show();
    }


    /**
     * Closes this screen whenever a FinishEvent is posted. MAIN mode delivers the event on the UI
     * thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishEvent event) {

        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}

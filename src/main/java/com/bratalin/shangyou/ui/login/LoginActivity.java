/*
 * Runs the login screen: phone-and-password login, plus QQ, WeChat or Weibo login through UMeng's
 * UMShareAPI. onCreate binds the views, registers for EventBus events and reads from the local
 * database the action descriptors that MHttp.doNewHttp and RelUtil later use. A finished login
 * stores the new token and account, posts LoginSuccessEvent, sets RESULT_OK and finishes; a
 * third-party login opens the complete-profile target instead when mobile or card number is empty.
 * The shareType field carries the chosen platform from the click to the auth listener and
 * doOhterLogin.
 */
package com.bratalin.shangyou.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.mine.MinePageDomain;
import com.bratalin.shangyou.event.CloseLoginActivityEvent;
import com.bratalin.shangyou.event.LoginSuccessEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.event.TokenOutEvent;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.net.exception.ShowInfoException;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.utils.ShareUtils;
import com.pelrelio.lib.sdk.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Map;

import okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled by LoginActivity$$ViewInjector in ButterKnife.inject and nulled in its reset; the
     * fields stay package-visible so that class can assign them.
     */
    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.iv_del)
    ImageView ivDel;
    @InjectView(R.id.et_passwd)
    EditText etPasswd;
    @InjectView(R.id.cb_passwd)
    CheckBox cbPasswd;
    @InjectView(R.id.tv_regist)
    TextView tvRegist;
    @InjectView(R.id.tv_forget)
    TextView tvForget;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.cv_sina)
    ImageView cvSina;
    @InjectView(R.id.cv_wechat)
    ImageView cvWechat;
    @InjectView(R.id.cv_qq)
    ImageView cvQq;

    /**
     * Got in onCreate from the application context and set to null in onDestroy; used to start
     * OAuth, fetch platform info and receive activity results.
     */
    private UMShareAPI mShareAPI;
    /**
     * Read once in onCreate: actionDomain and otherLogin, found by rel key, are the phone and
     * third-party login endpoints; the other three, found by display text, are navigation targets.
     */
    private ActionDomain actionDomain;
    private ActionDomain registerDomain;
    private ActionDomain compeletDomain;
    private ActionDomain otherLogin;
    private ActionDomain forgetAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // inject must come before initThis, which adds listeners to the injected etUsername and
        // cbPasswd.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mShareAPI = UMShareAPI.get(getApplicationContext());
        MobclickAgent.onEvent(this, "login");
        initThis();

        // The database is opened only for these five lookups and closed right after.
        DBAction dbAction = DBAction.getInstance(this);
        dbAction.open();
        actionDomain = dbAction.getActionByRel("app.pt.login");
        registerDomain = dbAction.getActionByText("注册");
        compeletDomain = dbAction.getActionByText("完善资料");
        otherLogin = dbAction.getActionByRel("app.pt.otherLogin");
        forgetAction = dbAction.getActionByText("忘记密码");
        dbAction.close();

        String tel = getIntent().getStringExtra("tel");

        // A phone number passed as the "tel" extra prefills the account field; a missing or empty
        // extra leaves it blank.
        if (!TextUtils.isEmpty(tel)) {
            this.etUsername.setText(getIntent().getStringExtra("tel"));
        }
    }

    private void initThis() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the delete icon is visible exactly while the account
                // field holds at least one character.
                String number = s.toString();
                if (!TextUtils.isEmpty(number)) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });
        cbPasswd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked restores the masked
                // text-password type.
                if (isChecked) {
                    etPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                // The caret is put back at the end of the text after the type switch, e.g. at
                // index 6 for a six-character password.
                int length = etPasswd.getText().toString().length();
                etPasswd.setSelection(length);
            }
        });
    }

    @Override
    public void refresh() {

    }


    /**
     * Ten views route here; et_username and et_passwd have no case below, so taps on them do
     * nothing in this method.
     */
    @OnClick({R.id.btn_login, R.id.tv_back, R.id.iv_del, R.id.tv_forget, R.id.tv_regist, R.id.cv_qq, R.id.cv_wechat, R.id.cv_sina, R.id.et_username, R.id.et_passwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login: // 登录
                tryLoin();
                break;
            case R.id.tv_back:// 返回
                finish();
                break;
            case R.id.iv_del: // 删除
                etUsername.setText("");
                etUsername.requestFocus();
                etUsername.setSelection(0);
                break;
            case R.id.tv_forget: // 忘记密码
                RelUtil.goActivityByAction(this, forgetAction);
                break;
            case R.id.tv_regist: // 注册
                RelUtil.goActivityByAction(this, registerDomain);
                break;
            case R.id.cv_qq: // qq
                MHttp.doStatistics("qq登录");
                // shareType must be set before the OAuth call, because umAuthListener and
                // doOhterLogin read it, not the platform passed to the callback.
                shareType = SHARE_MEDIA.QQ;
                // The progress dialog is put in UMeng's static Config.dialog before the OAuth
                // call; onDestroy clears it again.
                Config.dialog = getProgressDialog("登录", "正在用QQ登录");
                mShareAPI.doOauthVerify(this, shareType, umAuthListener);
                break;
            case R.id.cv_wechat: // 微信
                MHttp.doStatistics("微信登录");
                shareType = SHARE_MEDIA.WEIXIN;
                Config.dialog = getProgressDialog("登录", "正在用微信登录");
                mShareAPI.doOauthVerify(this, shareType, umAuthListener);
                break;
            case R.id.cv_sina: // 新浪微博
                MHttp.doStatistics("微博登录");
                shareType = SHARE_MEDIA.SINA;
                Config.dialog = getProgressDialog("登录", "正在用新浪微博登录");
                mShareAPI.doOauthVerify(this, shareType, umAuthListener);
                break;
        }
    }

    private void tryLoin() {
        // Checks run in a fixed order and only the first failure is shown: an empty account with
        // an empty password yields only the account prompt.
        String tel = etUsername.getText().toString();
        String pass = etPasswd.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            showTost("请输入账号");
        } else if (!StringUtils.isMobile(tel)) {
            showTost("请输入正确手机号");
        } else if (TextUtils.isEmpty(pass)) {
            showTost("请输入密码");
        } else {
            MHttp.doStatistics("手机号登录");
            // The request carries one parameter, loginInfo, holding a JSON string with password,
            // user name and the app token.
            Params param = new Params();
            JSONObject object = new JSONObject();
            object.put("userPwd", pass);
            object.put("userName", tel);
            object.put("token", BratalinApplication.appInfo.getToken());
            param.put("loginInfo", object.toJSONString());
            MaterialDialog dialog = showProgerssDialog("正在登录");
            // Outside touches cannot close the dialog, but any dismissal cancels the OkHttp
            // requests tagged TAG, so closing it before a response aborts this login.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OkHttpUtils.getInstance().cancelTag(TAG);
                }
            });
            MHttp.doNewHttp(TAG, param, actionDomain, new StringCallback() {
                @Override
                public void onError(Exception e) {
                    // Server messages arrive as ShowInfoException and are shown as they are; any
                    // other failure gets the generic login-failed text.
                    if (e instanceof ShowInfoException) {
                        showTost(e.getMessage());
                    } else {
                        showTost("登录失败");
                    }
                }

                @Override
                public void onSuccess(String res) {
                    if (res == null) {
                        showTost("数据出错");
                    } else {
                        // The token comes from the parsed result, but the account saved is the
                        // text in the field when the response arrives.
                        MinePageDomain pageDomain = JSON.parseObject(res, MinePageDomain.class);
                        BratalinApplication.updateToken(pageDomain.getToken());   // 更新Token
                        BratalinApplication.updateAccount(etUsername.getText().toString());  // 保存账号
                        EventBus.getDefault().post(new LoginSuccessEvent(pageDomain));
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                }
            });
        }
    }

    // 分享类型 qq sina  wx
    private SHARE_MEDIA shareType;

    // 友盟登录
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                if (action == 0) {
                    showProgerssDialog("正在登录").setCancelable(false);
                    mShareAPI.getPlatformInfo(LoginActivity.this, shareType, umAuthListener);
                }
                if (action == 2) {
                    // For Weibo the user fields sit in a JSON string under "result" and are parsed
                    // into a map first; QQ and WeChat data is used as given.
                    if (shareType == SHARE_MEDIA.SINA) {
                        Map<String, String> map = (Map<String, String>) JSON.parse(data.get("result"));
                        doOhterLogin(map);
                    } else {
                        doOhterLogin(data);
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a missing "result" or a bad cast, is only logged, with
                // no message to the user.
                MLog.e(e.getMessage());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Error and cancel both just close the progress dialog; no message is shown.
            dismissDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissDialog();
        }
    };

    /**
     * @param data 第三方平台返回的用户信息
     */
    private void doOhterLogin(Map<String, String> data) {
        // A dialog may already be open from the action-0 step of the auth listener, so a new one
        // is shown only when none is.
        if (!mProgressDialog.isShowing()) {
            showProgerssDialog("正在登录").setCancelable(false);
        }
        Params param = new Params();
        JSONObject object = new JSONObject();
        // Each platform names its fields differently; the branches map them to the same four keys,
        // and any platform other than Weibo and WeChat, here QQ, takes the last branch.
        if (shareType == SHARE_MEDIA.SINA) {
            object.put("userID", data.get("idstr"));
            object.put("username", data.get("screen_name"));
            object.put("userPhoto", data.get("avatar_large"));
            object.put("gender", getGender(data.get("gender")));
        } else if (shareType == SHARE_MEDIA.WEIXIN) {
            object.put("userID", data.get("unionid"));
            object.put("username", data.get("nickname"));
            object.put("userPhoto", data.get("headimgurl"));
            object.put("gender", getGender(data.get("sex")));
        } else {
            object.put("userID", data.get("openid"));
            object.put("username", data.get("screen_name"));
            object.put("userPhoto", data.get("profile_image_url"));
            object.put("gender", getGender(data.get("gender")));
        }
        object.put("token", BratalinApplication.appInfo.getToken());
        object.put("type", ShareUtils.getRelType(shareType));
        param.put("loginInfo", object.toJSONString());
        MHttp.doNewHttp(TAG, param, otherLogin, new ObjectCallback<MinePageDomain>(MinePageDomain.class) {
            @Override
            public void onError(Exception e) {
                if (e instanceof ShowInfoException) {
                    showTost(e.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onSuccess(MinePageDomain result) {
                // Unlike phone login, the saved account is the mobile from the response; the user
                // name also goes into shared preferences.
                BratalinApplication.updateToken(result.getToken());
                BratalinApplication.updateAccount(result.getUser().getMobile());
                SharedPreferencesTool.setName(LoginActivity.this, result.getUser().getUserName());
                // Without a mobile or a card number the user is sent to complete the profile; no
                // LoginSuccessEvent is posted and this screen stays open.
                if (TextUtils.isEmpty(result.getUser().getMobile()) || TextUtils.isEmpty(result.getUser().getCardNum())) {
                    RelUtil.goActivityByAction(LoginActivity.this, compeletDomain);
                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(result));
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private String getGender(String gender) {
        // Returns "女" for "f", "1" or "女" and "男" for anything else, null included; e.g. "1" gives
        // "女" and "m" gives "男".
        return "f".equals(gender) || "1".equals(gender) || "女".equals(gender) ? "女" : "男";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseLoginActivityEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenOutEvent(TokenOutEvent event) {
        MLog.d(TAG, "token 过期");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Config.dialog is static, so clearing it drops the reference to this activity's dialog
        // once the activity is gone.
        Config.dialog = null;
        mShareAPI = null;
        ContextUtil.setContext(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is closed before the result is forwarded to UMShareAPI, which the OAuth flows
        // need to finish; a failure there is logged and shown as a short error.
        dismissDialog();
        try {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            MLog.e(TAG, e.getMessage());
            showTost("出错");
        }
    }
}

/*
 * Shows the registration layout, binds its views with ButterKnife and reports a statistics event
 * on opening; the main button then opens BindActivity.
 */
package com.bratalin.shangyou.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.bratalin.shangyou.ui.widgets.CodeButton;
import com.pelrelio.lib.sdk.tool.IntentTool;

/**
 * 注册
 */
public class RegisteActivity extends BaseActivity {

    @InjectView(R.id.et_username)
    EditText    etUsername;
    @InjectView(R.id.iv_del)
    ImageView   ivDel;
    @InjectView(R.id.et_passwd)
    EditText    etPasswd;
    @InjectView(R.id.bt_code)
    CodeButton  btCode;
    @InjectView(R.id.btn_login)
    Button      btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setInsetSelf();
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        // inject has to follow setContentView, since every bound view is required.
        ButterKnife.inject(this);
        MHttp.doStatistics("注册页面");
    }

    /**
     * Three views route here but only btn_login has a case, so taps on bt_code and iv_del do
     * nothing in this method.
     */
    @OnClick({R.id.btn_login, R.id.bt_code, R.id.iv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:    //注册
                // Opens BindActivity without reading the entered account or password.
                IntentTool.startActivity(this, BindActivity.class);
                break;
        }
    }
}

/*
 * Shows the activity_bind layout and nothing more; setInsetSelf and setNoToolBar run before
 * super.onCreate, ahead of the base class setup.
 */
package com.bratalin.shangyou.ui.login;

import android.os.Bundle;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.base.BaseActivity;

public class BindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setInsetSelf();
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
    }
}

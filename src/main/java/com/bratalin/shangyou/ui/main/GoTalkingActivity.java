/*
 * Opens the Unicorn customer-service screen with a fixed title and consult source, then finishes
 * at once, so this activity is only a launch point. Full screen and no toolbar are set before
 * super.onCreate runs.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;

import com.bratalin.shangyou.ui.base.BaseActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class GoTalkingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScream();
        setNoToolBar();
        super.onCreate(savedInstanceState);
        goCustomService();
        finish();
    }

    public void goCustomService()
    {
        String title = "商友客服";
        String sourceUrl = "sourceUrl";
        String sourceTitle = "sourceTitle";
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, "推送进入的智能客服");
        Unicorn.openServiceActivity(getApplicationContext(), title, source);
    }
}

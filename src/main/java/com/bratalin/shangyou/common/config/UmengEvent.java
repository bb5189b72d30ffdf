package com.bratalin.shangyou.common.config;

import com.bratalin.shangyou.BratalinApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计事件
 */
public class UmengEvent {

    /**
     * An H5 page was opened; its title is the event's label.
     */
    public static void onH5Open(String text) {
        // Uses the application context, so no activity is needed to call this.
        MobclickAgent.onEvent(BratalinApplication.getContext(), "h5_open", text);
    }
}

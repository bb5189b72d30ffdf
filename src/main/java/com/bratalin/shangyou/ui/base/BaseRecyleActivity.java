/*
 * Gives list activities a TitleLayout toolbar and reads an ActionDomain passed in through the
 * starting intent, so subclasses can use it as baseAction. The web toolbar flag is checked only
 * once, in onCreate.
 */
package com.bratalin.shangyou.ui.base;

import android.os.Bundle;
import android.view.View;

import com.bratalin.shangyou.ui.widgets.TitleLayout;
import com.pelrelio.lib.sdk.base.activity.MBaseRecycleAvtivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;

public abstract class BaseRecyleActivity extends MBaseRecycleAvtivity {

    private TitleLayout newToolBar;

    protected ActionDomain baseAction;

    private boolean isWebToolBar; /* 用于webview的 toolbar标志 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the intent carries no "ACTIONDOMAIN" extra.
        baseAction = (ActionDomain) getIntent().getSerializableExtra("ACTIONDOMAIN");
        if (isHasToolbar) {
            // Web mode is applied only here, so a subclass must call setWebToolBar before this
            // onCreate runs; a later call only sets the flag.
            if (isWebToolBar) {
                newToolBar.setWebMode();
            }
        }
    }

    /**
     * 使用自己的toolbar
     */
    @Override
    protected View initToolbar() {
        newToolBar = new TitleLayout(this);
        return newToolBar;
    }


    protected TitleLayout getToolBar() {
        return newToolBar;
    }

    protected void setWebToolBar() {
        this.isWebToolBar = true;
    }
}

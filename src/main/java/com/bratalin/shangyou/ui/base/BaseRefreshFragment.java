package com.bratalin.shangyou.ui.base;

import android.view.View;

import com.bratalin.shangyou.ui.widgets.TitleLayout;
import com.pelrelio.lib.sdk.base.fragment.MBaseRefreshFragment;

/**
 * fragment基类
 */

public abstract class BaseRefreshFragment extends MBaseRefreshFragment {

    private TitleLayout newToolbar;

    @Override
    public View creatToolbar() {
        // Keeps the TitleLayout built here so getToolBar returns it. It is null before
        // creatToolbar.
        newToolbar = new TitleLayout(getActivity());
        return newToolbar;
    }

    @Override
    public TitleLayout getToolBar() {
        // Returns null if creatToolbar has not been called yet.
        return newToolbar;
    }

}

/*
 * Gives fragments built on MBaseFragment a TitleLayout as their toolbar, keeping the created
 * instance so getToolBar returns that same view.
 */
package com.bratalin.shangyou.ui.base;

import android.view.View;

import com.bratalin.shangyou.ui.widgets.TitleLayout;
import com.pelrelio.lib.sdk.base.IRefresh;
import com.pelrelio.lib.sdk.base.fragment.MBaseFragment;

/**
 * fragment基类
 */

public abstract class BaseFragment extends MBaseFragment implements IRefresh {

    private TitleLayout newToolbar;

    @Override
    public View creatToolbar() {
        newToolbar = new TitleLayout(getActivity());
        return newToolbar;
    }

    @Override
    public TitleLayout getToolBar() {
        return newToolbar;
    }

}

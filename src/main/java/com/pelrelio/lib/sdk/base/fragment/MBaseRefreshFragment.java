/*
 * A pull-to-refresh fragment whose content sits inside a ScrollView from a fixed layout.
 * creatCustom runs inside the base onCreateView before ButterKnife injection. It wires the pull
 * gesture to onRefresh and inflates getRefreshLayout into the ScrollView, so injected fields can
 * reach views in that layout. The host context must be an MBaseActivity for the cast to succeed.
 * The subclass calls refreshComplete when its refresh finishes and can turn pulling on or off at
 * any time.
 */
package com.pelrelio.lib.sdk.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.base.activity.MBaseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class MBaseRefreshFragment extends MBaseFragment {

    private PtrClassicFrameLayout mPtrFrame;
    private ScrollView fl_center;
    private boolean canRefresh = true;

    public int getLayout() {
        return R.layout.fragment_baserefresh;
    }
    @Override
    protected void creatCustom() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        fl_center = (ScrollView) findViewById(R.id.fl_center);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when canRefresh is true and the content can be pulled
                // down from its top.
                return canRefresh ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
            }
        });
        LayoutInflater inflater = ((MBaseActivity) getContext()).getLayoutInflater();
        // The subclass layout becomes the ScrollView's child and fills it, with no parent passed
        // to the inflater.
        fl_center.addView(inflater.inflate(getRefreshLayout(), null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    protected void setPullRefreshDisable() {
        canRefresh = false;
    }

    protected void setPullRefresEnable() {
        canRefresh = true;
    }

    protected boolean isPullRefreshEnable() {
        return canRefresh;
    }

    /**
     * Call this after onRefresh's work finishes to hide the pull header.
     */
    protected void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    protected abstract int getRefreshLayout();

    protected abstract void onRefresh();


}

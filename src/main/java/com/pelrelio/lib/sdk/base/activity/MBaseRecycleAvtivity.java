/*
 * Builds a pull-to-refresh list screen in onCreate. A pull down calls onRefresh, and scrolling to
 * the end calls onLoadMore once setAutoLoadMoreEnable(true) is set. setAdapter must come before
 * refreshList, setAutoLoadMoreEnable and addHead, because all of them use adapter.
 */
package com.pelrelio.lib.sdk.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;
import com.pelrelio.lib.sdk.widgets.recycleView.RecycleScrollListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Activity showing a pull-to-refresh RecyclerView, the twin of MBaseRecycleFragment; onCreate sets
 * the content, so subclasses use recyclerView right after super.onCreate.
 */
public abstract class MBaseRecycleAvtivity extends MBaseActivity {
    protected RecyclerView recyclerView;
    protected HFSingleTypeRecyAdapter adapter;
    private PtrClassicFrameLayout mPtrFrame;
    private boolean autoLoadMoreEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so context and the handler exist before setContentView
        // wraps the list layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baserecycle);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        // The "last updated" time shown in the header is tracked per this activity.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        recyclerView.setLayoutManager(getLayoutManager());
    }

    protected void setAdapter(HFSingleTypeRecyAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's data and stops the pull indicator in one step.
     */
    protected void refreshList(List list) {
        adapter.refreshDatas(list);
        refreshComplete();
    }

    protected void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    private final RecycleScrollListener srcollListener = new RecycleScrollListener() {
        @Override
        public void loadMore() {
            // The listener reports scrolls to the end, but only the flag decides whether
            // onLoadMore runs.
            if (autoLoadMoreEnable) {
                onLoadMore();
            }
        }

        @Override
        public void refresh() {

        }
    };

    /**
     * Needs the adapter set, since enabling puts a "加载更多" footer on it.
     */
    protected void setAutoLoadMoreEnable(boolean isenable) {
        autoLoadMoreEnable = isenable;
        if (isenable) {
            recyclerView.addOnScrollListener(srcollListener);
            TextView tv = new TextView(this);
            tv.setText("加载更多");
            adapter.setFootView(tv);
        }
    }

    protected void addHead(View head) {
        adapter.setHeadView(head);
    }

    abstract protected RecyclerView.LayoutManager getLayoutManager();

    abstract protected void onRefresh();

    abstract protected void onLoadMore();
}

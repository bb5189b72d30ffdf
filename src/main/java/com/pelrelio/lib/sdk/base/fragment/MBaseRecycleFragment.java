/*
 * Adds a RecyclerView inside a pull-to-refresh frame, using a fixed layout. bindViews, which the
 * base onCreateView calls, wires the pull gesture to onRefresh, installs the subclass's layout
 * manager, and then calls initRecycleView. The subclass must call setAdapter there before it uses
 * refreshList, appendList, addHead, addFoot or setAutoLoadMoreEnable, because all of these go
 * through the adapter. For paging, the scroll listener calls onLoadMore until isEndLoad is set;
 * after that it swaps the footer for a no-more-data text. The subclass ends each cycle with
 * refreshComplete or autoLoadComplete.
 */
package com.pelrelio.lib.sdk.base.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.utils.DensityUtils;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;
import com.pelrelio.lib.sdk.widgets.recycleView.RecycleScrollListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public abstract class MBaseRecycleFragment extends MBaseFragment {
    protected RecyclerView recyclerView;
    private RecyclerView.LayoutManager manager;
    private PtrClassicFrameLayout mPtrFrame;
    protected HFSingleTypeRecyAdapter adapter;
    private boolean isHeadVisible;
    private boolean isFootVisible;
    private View headView;
    private View footView;
    /**
     * Checked on every pull; when false, no pull starts, whatever the scroll position.
     */
    private boolean canRefresh = true;
    /**
     * The subclass sets this once the last page has arrived. The next loadMore then shows the end
     * footer instead of calling onLoadMore.
     */
    protected boolean isEndLoad;
    private boolean autoLoadMoreEnable;
    private View footEndView;

    @Override
    public int getLayout() {
        return R.layout.activity_baserecycle;
    }

    @Override
    public void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when it is enabled and the content is scrolled to its top.
                return canRefresh ? PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) : false;
            }
        });
        manager = getLayoutManager();
        recyclerView.setLayoutManager(manager);
        // Runs after the layout manager is set, so the subclass can attach its adapter here.
        initRecycleView();
    }


    protected abstract void initRecycleView();

    protected void setAdapter(HFSingleTypeRecyAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

    }

    /**
     * Replaces the data and ends the pull animation. appendList ends nothing, so paging must call
     * autoLoadComplete itself.
     */
    protected void refreshList(List list) {
        adapter.refreshDatas(list);
        refreshComplete();
    }

    protected void appendList(List list) {
        adapter.appendDatas(list);
    }

    protected void refreshComplete() {
        mPtrFrame.refreshComplete();
    }


    protected void autoLoadComplete() {
        srcollListener.finished();
    }


    /**
     * Created with the fragment but only receives scroll events after setAutoLoadMoreEnable(true)
     * adds it to the RecyclerView.
     */
    public RecycleScrollListener srcollListener = new RecycleScrollListener() {
        @Override
        public void loadMore() {
            if (autoLoadMoreEnable) {
                if (isEndLoad) {
                    TextView tv = new TextView(getActivity());
                    tv.setText("没有数据了");
                    adapter.updateFootView(tv);
                } else {
                    onLoadMore();
                }
            }
        }

        @Override
        public void refresh() {

        }
    };


    /**
     * Passing true adds the scroll listener and a load-more text footer, and needs the adapter to
     * be set already. Passing false only clears the flag, which makes loadMore do nothing.
     */
    protected void setAutoLoadMoreEnable(boolean isenable) {
        autoLoadMoreEnable = isenable;
        if (isenable) {
            recyclerView.addOnScrollListener(srcollListener);
            TextView tv = new TextView(getActivity());
            tv.setText("加载更多");
            adapter.setFootView(tv);
        }
    }

    protected void setPullRefreshEnable(boolean isenable) {
        canRefresh = isenable;
    }


    protected void addHead(View head) {
        headView = head;
        adapter.setHeadView(head);
    }

    /**
     * The layout is inflated with no parent and replaces the current footer, including the
     * auto-load footer.
     */
    protected void addFoot(int id) {
        footView = getActivity().getLayoutInflater().inflate(id, null);
        adapter.setFootView(footView);
    }

    abstract protected RecyclerView.LayoutManager getLayoutManager();

    abstract protected void onRefresh();

    abstract protected void onLoadMore();

    /**
     * Arguments are in dp and are converted to pixels with DensityUtils.dp2px.
     */
    protected void setPadding(int left, int top, int right, int bottom) {
        recyclerView.setPadding(DensityUtils.dp2px(left), DensityUtils.dp2px(top), DensityUtils.dp2px(right), DensityUtils.dp2px(bottom));
    }
}

/*
 * Shows the discover page as a two-column grid of items loaded from the server, using the request
 * action stored in the local database under the rel "app.pt.found". initRecycleView looks up that
 * action, sets up the grid, adapter and click handling, shows a loading view and then calls
 * refresh. Pull-to-refresh and the retry button also go through refresh. Tapping an item opens the
 * target given by that item's own action. Auto load-more is turned off, and onLoadMore does
 * nothing.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.discover.FoundItemDomain;
import com.bratalin.shangyou.domain.discover.FoundPageDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.adapter.FoundAdapter;
import com.bratalin.shangyou.ui.base.BaseRecyleFragment;
import com.bratalin.shangyou.ui.widgets.home.PulldownView;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.net.exception.ShowInfoException;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFGridVerDecoration;

public class DiscoverFragment extends BaseRecyleFragment {
    /**
     * Set in initRecycleView before the first refresh, and every request depends on it.
     */
    private ActionDomain actionDomain;

    @Override
    public void initTitle() {
        getToolBar().hideBack();
        getToolBar().setTitle("发现");

        // The city pulldown only shows short "open" and "close" toasts.
        getToolBar().setOnCityClickListener(new PulldownView.onClickListen() {
            @Override
            public void open() {
                Toast.makeText(getActivity(), "open", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void close() {
                Toast.makeText(getActivity(), "close", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initRecycleView() {
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // The database is opened only for this one lookup. The action is read once per setup and
        // kept in actionDomain for later refreshes.
        DBAction dbAction = DBAction.getInstance(getActivity());
        dbAction.open();
        actionDomain = dbAction.getActionByRel("app.pt.found");
        dbAction.close();
        setPadding(5, 5, 5, 0);
        recyclerView.addItemDecoration(new HFGridVerDecoration(5));
        setAdapter(new FoundAdapter(R.layout.item_fragment_found));
        setAutoLoadMoreEnable(false);
        adapter.setItemClickListener(new BasicRecyViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int adapterPosition) {
                // The click position indexes straight into the adapter's data, and the cast
                // assumes FoundAdapter holds FoundItemDomain items.
                FoundItemDomain domain = (FoundItemDomain) adapter.getDatas().get(adapterPosition);
                RelUtil.goActivityByAction(getActivity(), domain.getAction());
            }
        });
        showLoadingView();
        // Retry shows the loading view again before requesting, so the error view gives way while
        // the request runs.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                refresh();
            }
        });
        refresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans, so the grid places two items in each row.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void onRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        // No extra parameters are sent; the request is defined entirely by actionDomain.
        MHttp.doNewHttp(TAG, null, actionDomain, new ObjectCallback<FoundPageDomain>(FoundPageDomain.class) {
            @Override
            public void onError(Exception e) {
                // The error view appears only while no data has been loaded. If earlier results
                // exist they stay visible, and at most a ShowInfoException message is toasted.
                if (adapter.getDatas() == null) showErrorView();
                if (e instanceof ShowInfoException) showTost(e.getMessage());
            }

            @Override
            public void onSuccess(FoundPageDomain result) {
                showContentView();
                // The result's item list goes to the base class, which fills the adapter.
                refreshList(result.getList());
            }

            @Override
            public void onFinish() {
                // Ends the refresh state after both success and error, so the pull-to-refresh
                // indicator stops either way.
                refreshComplete();
            }
        });
    }

    @Override
    protected void onLoadMore() {

    }
}

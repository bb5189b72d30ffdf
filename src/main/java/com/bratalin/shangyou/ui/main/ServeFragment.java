/*
 * Shows the service page as a vertical list with a banner image as its header. initRecycleView
 * loads the request action from the local database, builds the header, sets up the adapter with
 * paging and pull refresh turned off, and calls refresh. refresh stores the ServePageDomain in
 * result, fills the list and loads the banner image. Both click handlers read their actions from
 * that stored page, and list positions are shifted by one to allow for the header.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.serve.ServeItemDomain;
import com.bratalin.shangyou.domain.serve.ServePageDomain;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.adapter.ServiceAdapter;
import com.bratalin.shangyou.ui.base.BaseRecyleFragment;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFLineVerComDecoration;

/**
 * 功能：服务Fragment
 */
public class ServeFragment extends BaseRecyleFragment implements BasicRecyViewHolder.OnHeadViewClickListener {

    /**
     * Banner header. It shows a local drawable until refresh loads the page's banner src into it.
     */
    private ImageView iv_head;
    private ActionDomain actionDomain;
    /**
     * Null until the first successful response. onError checks it to decide between showing the
     * error view and keeping the existing content.
     */
    private ServePageDomain result;

    @Override
    protected void initRecycleView() {

        DBAction dbAction = DBAction.getInstance(getActivity());
        dbAction.open();
        actionDomain = dbAction.getActionByRel("app.pt.service");
        dbAction.close();


        iv_head = new ImageView(getActivity());
        iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int maxWidth = BratalinApplication.appInfo.getWidth();
        // The header spans the screen width, with height equal to width / 1.875 truncated to an
        // int; a width of 1080 gives a height of 576.
        iv_head.setLayoutParams(new ViewGroup.LayoutParams(maxWidth, (int) (
                maxWidth / 1.875)));
        iv_head.setImageResource(R.drawable.service_icon_banner);

        recyclerView.addItemDecoration(new HFLineVerComDecoration(0.5f, getResources().getColor(R.color.bg_div)));
        setAdapter(new ServiceAdapter(R.layout.item_fragment_service));
        // The whole list comes from one response, so load-more and pull refresh stay off. This is
        // why onLoadMore and onRefresh are empty.
        setAutoLoadMoreEnable(false);
        setPullRefreshEnable(false);
        showLoadingView();
        adapter.setItemClickListener(this);
        adapter.setHeadClickListener(this);
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                refresh();
            }
        });
        refresh();
        addHead(iv_head);
    }

    @Override
    public void onRecycleHeadClick(View view, View clickView) {
        // Follows the banner action from the last stored page.
        RelUtil.goActivityByAction(getActivity(), result.getBanner().getAction());
    }

    @Override
    public void OnItemClick(View v, int adapterPosition) {
        // position 0 is the banner header
        ServeItemDomain item = result.getList().get(adapterPosition - 1);
        // For example, adapterPosition 1 maps to index 0, the first entry of result.getList().
        RelUtil.goActivityByAction(getActivity(), item.getAction());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void refresh() {

        MHttp.doNewHttp(TAG, null, actionDomain, new ObjectCallback<ServePageDomain>(ServePageDomain.class) {

            @Override
            public void onError(Exception e) {
                if (result == null)
                    showErrorView();
            }

            @Override
            public void onSuccess(ServePageDomain page) {
                // The page is stored before the list is refreshed, so item clicks index the same
                // list that is displayed.
                result = page;
                refreshList(result.getList());
                BitmapHelp.getNoLoadingBitmapUtils().display(iv_head, result.getBanner().getSrc());
                showContentView();
            }

            @Override
            public void onFinish() {
                // Ends the list's refresh state whether the request succeeded or failed.
                refreshComplete();
            }
        });
    }

    @Override
    public void initTitle() {
        getToolBar().hideBack();
        getToolBar().setTitle("服务");
    }

    @Override
    public void initData(Bundle args) {

    }


}

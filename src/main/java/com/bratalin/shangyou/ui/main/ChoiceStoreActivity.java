/*
 * Lets the user pick a store from two linked lists: provinces on the left, and on the right the
 * stores of the selected province, both read from the StorePageDomain passed in the intent under
 * "storeInfo". Tapping a province makes it the only selected one and swaps the right list to its
 * stores. Tapping a store sends that store's id to the action carried by the same page data. On
 * success the activity posts a StoreChangeEvent with the store name and closes. rightList is the
 * state that connects the province clicks, the store clicks and the request callback.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.store.ProvinceStoreDomain;
import com.bratalin.shangyou.domain.store.StoreDomain;
import com.bratalin.shangyou.domain.store.StorePageDomain;
import com.bratalin.shangyou.event.StoreChangeEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.adapter.StoreCityAdapter;
import com.bratalin.shangyou.ui.adapter.StoreProvinceAdapter;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.net.exception.ShowInfoException;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceStoreActivity extends BaseActivity {
    @InjectView(R.id.lv_left)
    RecyclerView lvLeft;
    @InjectView(R.id.lv_right)
    RecyclerView lvRight;
    private StoreProvinceAdapter leftAdapter;
    private StoreCityAdapter rightAdapter;
    private List<ProvinceStoreDomain> leftList;
    /**
     * Holds the stores of the currently selected province; doBind and its success callback index
     * into it by the tapped position.
     */
    private List<StoreDomain> rightList;
    /**
     * Intent payload that supplies the province list, each province's stores and the action used
     * by doBind.
     */
    private StorePageDomain pageDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_store);
        getToolBar().setTitle("切换门店");
        getToolBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The starting intent must carry a StorePageDomain with at least one province, because the
        // code below reads element 0 without any checks.
        pageDomain = (StorePageDomain) getIntent().getSerializableExtra("storeInfo");
        lvLeft.setHasFixedSize(true);
        lvLeft.setLayoutManager(new LinearLayoutManager(this));
        lvRight.setHasFixedSize(true);
        lvRight.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new StoreProvinceAdapter(R.layout.item_provice);
        rightAdapter = new StoreCityAdapter(R.layout.item_store);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        leftList = pageDomain.getStoreInfoList();
        rightList = pageDomain.getStoreInfoList().get(0).getStores();
        leftAdapter.refreshDatas(leftList);
        rightAdapter.refreshDatas(rightList);
        leftList.get(0).setSelected(true);
        leftAdapter.setItemClickListener(new BasicRecyViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int adapterPosition) {
                // All flags are cleared before one is set, so only one province stays selected;
                // tapping position 2 clears every entry and then marks entry 2.
                for (ProvinceStoreDomain provinceStoreDomain : leftList) {
                    provinceStoreDomain.setSelected(false);
                }
                leftList.get(adapterPosition).setSelected(true);
                rightList = pageDomain.getStoreInfoList().get(adapterPosition).getStores();
                rightAdapter.refreshDatas(rightList);
                // The left list is refreshed as well, so that the changed selection flags get
                // redrawn.
                leftAdapter.refreshDatas(leftList);
            }
        });

        rightAdapter.setItemClickListener(new BasicRecyViewHolder.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int adapterPosition) {
                doBind(adapterPosition);
            }
        });
    }

    /**
     * Sends the tapped store's id, as a string, to the page's action. A progress dialog covers the
     * request and is dismissed in onFinish.
     */
    private void doBind(final int position) {
        showProgerssDialog("正在切换,请稍等");
        Params params = new Params();
        params.put("storeId", String.valueOf(rightList.get(position).getStoreId()));
        MHttp.doNewHttp(TAG, params, pageDomain.getAction(), new StringCallback() {
            @Override
            public void onError(Exception e) {
                MLog.e(TAG, e.getMessage());
                // Only ShowInfoException messages reach the user. Other errors are only logged,
                // and the activity stays open so the user can pick again.
                if (e instanceof ShowInfoException) showTost(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                showTost("门店选择成功");
                // The event carries the chosen store's name to listeners outside this screen, and
                // the activity then closes.
                EventBus.getDefault().post(new StoreChangeEvent(rightList.get(position).getStoreName()));
                finish();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}

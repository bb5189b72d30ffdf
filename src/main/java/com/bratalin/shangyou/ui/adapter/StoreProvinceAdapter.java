/*
 * Lists provinces in a recycler column, one row per region showing its name. bindDataToHolder
 * reads each item's selected flag. Selection is therefore changed by updating the items and
 * rebinding, since the adapter keeps no selection of its own.
 */
package com.bratalin.shangyou.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.store.ProvinceStoreDomain;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;

public class StoreProvinceAdapter extends HFSingleTypeRecyAdapter<ProvinceStoreDomain, StoreProvinceAdapter.RecyViewHolder> {
    private int width;
    private int height;

    public StoreProvinceAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public RecyViewHolder buildViewHolder(View itemView) {
        return new RecyViewHolder(itemView);
    }

    /**
     * Both branches set a color, so a recycled row drops its previous highlight. Selected rows get
     * light grey #f1f1f1 and the others get white.
     */
    public void bindDataToHolder(RecyViewHolder holder, ProvinceStoreDomain data, int position) {
        //设置选中状态
        if (data.isSelected())
            holder.ll_left.setBackgroundColor(Color.parseColor("#f1f1f1"));
        else holder.ll_left.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tv_name.setText(data.getRegionName());
    }

    public static class RecyViewHolder extends BasicRecyViewHolder {
        TextView tv_name;
        LinearLayout ll_left;

        public RecyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_provice);
            ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        }


    }
}

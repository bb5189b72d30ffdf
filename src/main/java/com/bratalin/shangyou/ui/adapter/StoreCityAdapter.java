/*
 * Binds StoreDomain items into a header-and-footer recycler list and shows only each store's name.
 * The holder finds its text view once when the row is built, so binding only sets the text.
 */
package com.bratalin.shangyou.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.store.StoreDomain;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;

public class StoreCityAdapter extends HFSingleTypeRecyAdapter<StoreDomain, StoreCityAdapter.RecyViewHolder> {

    public StoreCityAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public RecyViewHolder buildViewHolder(View itemView) {
        return new RecyViewHolder(itemView);
    }

    /**
     * The position is not used; a null store name leaves the TextView empty.
     */
    public void bindDataToHolder(RecyViewHolder holder, StoreDomain data, int position) {
        holder.tv_name.setText(data.getStoreName());
    }

    /**
     * Holds the store name.
     */
    public static class RecyViewHolder extends BasicRecyViewHolder {
        TextView tv_name;

        public RecyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_store);
        }
    }
}

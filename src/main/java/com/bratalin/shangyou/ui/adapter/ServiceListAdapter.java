/*
 * Binds ServiceDomain items into a header-and-footer recycler list. buildViewHolder wraps each row
 * view in a RecyViewHolder that looks up its name, path and button views once. bindDataToHolder
 * then fills those views for each row.
 */
package com.bratalin.shangyou.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.develop.ServiceDomain;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;

public class ServiceListAdapter extends HFSingleTypeRecyAdapter<ServiceDomain, ServiceListAdapter.RecyViewHolder> {

    public ServiceListAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public RecyViewHolder buildViewHolder(View itemView) {
        return new RecyViewHolder(itemView);
    }

    /**
     * The button's tag carries the item's position, which the list's button listener reads back.
     */
    public void bindDataToHolder(RecyViewHolder holder, ServiceDomain data, int position) {
        holder.tv_name.setText(data.getText());
        holder.tv_path.setText(data.getHttpPath());
        // The position is stored as a boxed Integer, so whoever reads the tag must cast it back to
        // Integer.
        holder.item_btn.setTag(position);
    }

    /**
     * Holds the server's name, its address and the switch button.
     */
    public static class RecyViewHolder extends BasicRecyViewHolder {
        TextView tv_name;
        TextView tv_path;
        Button item_btn;

        public RecyViewHolder(View view) {
            super(view);
            // These ids must exist in the item layout given to the constructor; if one is missing,
            // findViewById returns null and setText in bindDataToHolder throws.
            tv_name = (TextView) view.findViewById(R.id.tv_service_name);
            tv_path = (TextView) view.findViewById(R.id.tv_service_path);
            item_btn = (Button) view.findViewById(R.id.item_btn);
        }
    }
}

/*
 * Binds service entries to recycler rows that show the action text and an icon. A bundled drawable
 * named by the item is preferred over loading its src URL. Two views depend on the exact action
 * text: the iv_new badge shows only for "预约" and the ll_service block only for "贴心服务". Both are
 * set to visible or gone on every bind, so a recycled row never keeps the previous item's state.
 */
package com.bratalin.shangyou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.serve.ServeItemDomain;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.ResUtils;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.pelrelio.lib.sdk.widgets.recycleView.HFSingleTypeRecyAdapter;

public class ServiceAdapter extends HFSingleTypeRecyAdapter<ServeItemDomain, ServiceAdapter.RecyViewHolder> {


    public ServiceAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public RecyViewHolder buildViewHolder(View itemView) {
        return new RecyViewHolder(itemView);
    }

    public void bindDataToHolder(RecyViewHolder holder, ServeItemDomain data, int position) {
        holder.tv_info.setText(data.getAction().getText());
        // Any nonzero id counts as found here, unlike the positive-only test in FoundAdapter.
        int resId = ResUtils.getResIdByName(holder.tv_info.getContext(), data.getIcon());
        if (resId != 0)
            holder.iv_icon.setImageResource(resId);
        else BitmapHelp.getBitmapUtils().display(holder.iv_icon, data.getSrc());
        // The action text must be non-null because equals is called on it, and the match is exact.
        if (data.getAction().getText().equals("预约"))
            holder.iv_new.setVisibility(View.VISIBLE);
        else holder.iv_new.setVisibility(View.GONE);
        //贴心服务
        if (data.getAction().getText().equals("贴心服务"))
            holder.ll_service.setVisibility(View.VISIBLE);
        else holder.ll_service.setVisibility(View.GONE);
    }

    public static class RecyViewHolder extends BasicRecyViewHolder {

        TextView tv_info;
        ImageView iv_icon, iv_new;
        LinearLayout ll_service;


        public RecyViewHolder(View view) {
            super(view);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
            iv_new = (ImageView) view.findViewById(R.id.iv_new);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            ll_service = (LinearLayout) view.findViewById(R.id.ll_service);
        }


    }
}

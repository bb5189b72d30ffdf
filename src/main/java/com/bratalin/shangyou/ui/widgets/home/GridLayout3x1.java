/*
 * Shows up to three social entries in one row of three cells on XGridLayout, with a gap value of
 * 18. setDates replaces the cells with three home_item_3x1 views and fills them.
 * notifyDataSetChanged refills the existing cells and needs setDates to have run, since dates is
 * null before that. Each cell's click reports its item and index to the listener from
 * setOnChoiceListener.
 */
package com.bratalin.shangyou.ui.widgets.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.home.HomeSocialDomain;
import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.ResUtils;

import java.util.List;

/**
 * 3x1网格布局
 */
public class GridLayout3x1 extends XGridLayout {

    private Context context;
    private List<HomeSocialDomain> dates;
    private onItemClickListener listener;
    private BitmapUtils finalBitmap;

    public GridLayout3x1(Context context) {
        this(context, null);
    }

    public GridLayout3x1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout3x1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.finalBitmap = BitmapHelp.getBitmapUtils();
        setRow(1);
        setColumn(3);
        setGap_width(18.0f);
    }

    public void setDates(List<HomeSocialDomain> dates) {
        this.dates = dates;
        // Always makes 3 item views (1 row by 3 columns), in place of those of an earlier call.
        removeAllViews();
        for (int i = 0; i < getRow() * getColumn(); i++) {
            View itemView = getItemView(R.layout.home_item_3x1);
            addView(itemView);
        }
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // At most three items fit, as only three children exist. For three items, indices 0 to 2
        // fill the children in order, and emptyCells gets 3 with the tv_info id.
        for (int i = 0; i < dates.size(); i++) {
            final int position = i;
            final HomeSocialDomain item = dates.get(i);
            View itemView = getChildAt(i);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv_image);
            TextView title = (TextView) itemView.findViewById(R.id.tv_info);
            // A resource id above zero means the icon name matched a drawable; zero falls back to
            // loading the image source.
            int resId = ResUtils.getResIdByName(context, item.getIcon());
            if (resId > 0) {
                iv.setImageResource(resId);
            } else {
                finalBitmap.display(iv, item.getImage().getSrc());
            }
            title.setText(item.getTitle());
            // The listener is read at click time, so setOnChoiceListener may come after setDates.
            // Item and position are fixed per fill, so a changed list needs notifyDataSetChanged
            // to rebind them.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item, position);
                    }
                }
            });
        }
        emptyCells(dates.size(), R.id.tv_info);
    }

    public void setOnChoiceListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        refresh();
    }

    public interface onItemClickListener {
        void onClick(HomeSocialDomain item, int position);
    }

}

/*
 * Shows up to four menu entries in a two-by-two grid built on XGridLayout. setDates rebuilds the
 * four cells from home_item_2x2 and fills them through refresh, which sets each cell's image,
 * title, subtitle and click handler from the list. notifyDataSetChanged reruns only the fill on
 * the existing cells, so setDates must come first. Clicks go to the listener set with
 * setOnChoiceListener, along with the item and its index.
 */
package com.bratalin.shangyou.ui.widgets.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.home.HomeMenuDomain;
import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.ResUtils;

import java.util.List;

/**
 * 2x2网格布局
 */
public class GridLayout2x2 extends XGridLayout {

    private Context context;
    private List<HomeMenuDomain> dates;
    private onItemClickListener listener;
    private BitmapUtils finalBitmap;

    public GridLayout2x2(Context context) {
        this(context, null);
    }

    public GridLayout2x2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout2x2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.finalBitmap = BitmapHelp.getBitmapUtils();
        setRow(2);
        setColumn(2);
        setGap_width(6.0f);
    }

    public void setDates(List<HomeMenuDomain> dates) {
        this.dates = dates;
        // Always makes row times column item views, 4 here, whatever the list size, in place of
        // those of an earlier call.
        removeAllViews();
        for (int i = 0; i < getRow() * getColumn(); i++) {
            View itemView = getItemView(R.layout.home_item_2x2);
            addView(itemView);
        }
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        int pos = 1;
        // The list may hold no more items than there are cells, since getChildAt returns null past
        // the last child; afterwards, the filled count and both text ids go to emptyCells.
        for (int i = 0; i < dates.size(); i++) {
            final HomeMenuDomain item = dates.get(i);
            final int position = i;
            View itemView = getChildAt(i);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv_image);
            TextView title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            // An icon name that matches a local drawable wins; otherwise the image is loaded from
            // the item's image source through BitmapUtils.
            int resId = ResUtils.getResIdByName(context, item.getIcon());
            if (resId > 0) {
                iv.setImageResource(resId);
            } else {
                finalBitmap.display(iv, item.getImage().getSrc());
            }
            title.setText(item.getTitle());
            sub_title.setText(item.getSubTitle());
            // pos counts from 1, so only the first two items, indices 0 and 1, get the tv_red_15sp
            // style. Bold is set again after the if, so every title ends up bold whatever its
            // style.
            if (pos <= 2) {
                title.setTextAppearance(getContext(), R.style.tv_red_15sp);
                //设置字体加粗；
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            pos++;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item, position);
                    }
                }
            });
        }
        emptyCells(dates.size(), R.id.tv_title, R.id.tv_sub_title);
    }

    public void setOnChoiceListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        refresh();
    }

    public interface onItemClickListener {
        void onClick(HomeMenuDomain item, int position);
    }

}

/*
 * Shows up to ten action entries in two rows of five cells with no gap, filling each
 * home_item_layout cell with an icon and a label. setDates rebuilds the ten cells and fills them,
 * and notifyDataSetChanged refills the existing ones. Clicks pass the ActionDomain and its index
 * to the listener.
 */
package com.bratalin.shangyou.ui.widgets.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.tool.ResUtils;

import java.util.List;

/**
 * 5x2网格布局
 */
public class HomeGridLayout5x2 extends XGridLayout {

    private List<ActionDomain> dates;
    private onItemClickListener listener;
    /**
     * Taken once per instance from BitmapHelp when the field is initialised, before the
     * constructor body runs.
     */
    private BitmapUtils finalBitmap = BitmapHelp.getBitmapUtils();
    private Context context;

    public HomeGridLayout5x2(Context context) {
        this(context, null);
    }

    public HomeGridLayout5x2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGridLayout5x2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setRow(2);
        setColumn(5);
        setGap_width(0);
    }

    public void setDates(List<ActionDomain> dates) {
        this.dates = dates;
        removeAllViews();
        for (int i = 0; i < getRow() * getColumn(); i++) {
            View itemView = getItemView(R.layout.home_item_layout);
            addView(itemView);
        }
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // dates must hold at most ten items, the 2-by-5 child count; for 7 items, cells 0 to 6 are
        // filled and emptyCells gets 7.
        for (int i = 0; i < dates.size(); i++) {
            final ActionDomain item = dates.get(i);
            final int position = i;
            View itemView = getChildAt(i);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv_image);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_info);
            // A drawable found by the icon name is used; otherwise the image source is loaded
            // through BitmapUtils.
            int resId = ResUtils.getResIdByName(context, item.getIcon());
            if (resId > 0) {
                iv.setImageResource(resId);
            } else {
                finalBitmap.display(iv, item.getImage().getSrc());
            }
            // An empty or null text leaves the label untouched, so on a refill a cell keeps its
            // earlier text rather than being blanked.
            if (!TextUtils.isEmpty(item.getText())) {
                tv.setText(item.getText());
            }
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
        void onClick(ActionDomain item, int position);
    }

}

/*
 * PagerAdapter that creates one centre-cropped ImageView per URL in the list, passes the view and
 * URL to BitmapHelp's display call, and adds the view to the pager's container; destroyItem
 * removes that same view. Because instantiateItem returns the view itself, isViewFromObject is a
 * plain identity check. The list is kept as given, so the pager sees changes to it only after
 * notifyDataSetChanged.
 */
package com.pelrelio.lib.sdk.widgets.adViewPager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelrelio.lib.sdk.tool.BitmapHelp;

import java.util.List;

/**
 * One image page per URL; a tap reports the page's view and position.
 */
public class LoopAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * Optional and replaceable at any time, because each click handler reads this field when the
     * tap happens.
     */
    private onClickListener listener;

    public interface onClickListener {
        void onClick(View v, int position);
    }

    public LoopAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapHelp.getBitmapUtils().display(image, list.get(position));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the page index captured when this view was created.
                if (listener != null) listener.onClick(v, position);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

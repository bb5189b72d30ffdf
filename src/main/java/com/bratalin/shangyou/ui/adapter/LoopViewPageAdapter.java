package com.bratalin.shangyou.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bratalin.shangyou.domain.home.HomeLoopAdDomain;
import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.sdk.tool.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that loops over a fixed set of image views, one per ad (two per ad when there are two ads,
 * so both pages beside the shown one have a view), reused for every page position.
 */
public class LoopViewPageAdapter extends PagerAdapter {
    private Context context;
    private List<HomeLoopAdDomain> list;
    private BitmapUtils finalBitmap;
    private List<ImageView> itemlist;
    private ViewGroup.LayoutParams imageParams;
    private itemClickListener listener;

    public LoopViewPageAdapter(Context context, List<HomeLoopAdDomain> list) {
        this.context = context;
        this.list = list;
        finalBitmap = BitmapHelp.getBitmapUtils();
        imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        itemlist = new ArrayList<ImageView>();
        InitList();
    }

    /**
     * Rebuilds every image view from the current list; each click passes the ad at its own index,
     * not the page position.
     */
    private void InitList() {
        itemlist.clear();
        for (int i = 0; i < (list.size() == 2 ? 4 : list.size()); i++) {
            final int index = i % list.size();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(imageParams);
            itemlist.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be set after the views are built, so it is read at click
                    // time.
                    if (listener != null)
                        listener.onClickListen(list.get(index), index);
                }
            });
            //异步更新图片
            if (!TextUtils.isEmpty(list.get(index).getPicUrl())) {
                finalBitmap.display(imageView, list.get(index).getPicUrl());
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Views must be rebuilt before the pager asks for pages again, or it would get views of
        // the old list.
        InitList();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = 0;
        if (list.size() > 0) {
            // One ad gives a single page with no looping; two or more give Integer.MAX_VALUE pages
            // so swiping seems endless; an empty list gives none.
            size = list.size() == 1 ? 1 : Integer.MAX_VALUE;
        }
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is made again from the views of the new list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the huge page position back onto the list, e.g. position 7 with 3 ads shows ad 1.
        int pos = position % itemlist.size();
        ImageView imageView = itemlist.get(pos);
        ViewParent vp = imageView.getParent();
        // The same view can still sit in the pager from another position, so it is detached before
        // being added again.
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageView);
        }
        container.addView(imageView, 0);
        return imageView;
    }

    /**
     * Removes only a view of an older list: the current views are shared between positions and
     * detached in instantiateItem instead.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!itemlist.contains(object))
            container.removeView((View) object);
    }

    public void setOnChoiceListener(itemClickListener listener) {
        this.listener = listener;
    }

    public interface itemClickListener {
        public void onClickListen(HomeLoopAdDomain entity, int position);
    }
}

/*
 * Dot row for a ViewPager. setViewPager attaches a page-change listener that enables only the dot
 * at the selected position, and reCalculate rebuilds one 8 dp dot per adapter page. setViewPager
 * must be called before reCalculate, which reads the pager. reCalculate must run again whenever
 * the page count changes, because nothing else updates the number of dots.
 */
package com.pelrelio.lib.sdk.widgets.adViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.utils.DensityUtils;

/**
 * Row of dots, one per page of its ViewPager, with the current page's dot enabled.
 */
public class CircleIndicator extends LinearLayout {
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                // Only the dot of the selected page is enabled, and that enabled state drives the
                // dot's background selector.
                getChildAt(i).setEnabled(i == position);
            }
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops its page changes from moving these dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(listener);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Rebuilds the dots from the pager's current page count.
     */
    public void reCalculate() {
        removeAllViews();
        // With no adapter the row is left empty.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8));
            // Every dot except the first gets a 4 dp gap, so n dots span 8n + 4(n−1) dp, e.g. 5
            // dots span 56 dp.
            if (i != 0) lp.leftMargin = DensityUtils.dp2px(4);
            dot.setBackgroundResource(R.drawable.dot_selector);
            // Matches the dots to the current page at build time, since the listener only reacts
            // to later selections.
            dot.setEnabled(i == viewPager.getCurrentItem());
            addView(dot, lp);
        }
    }
}

/*
 * Gives a ViewPager that can be switched between swipeable and fixed. While slideable is false,
 * which is the default, it neither intercepts nor consumes touches, so pages can change only from
 * code.
 */
package com.pelrelio.lib.sdk.widgets;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义可设置是否允许滑动的ViewPager
 */
public class MyViewPager extends ViewPager {
    private boolean slideable = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An exception from the base interception is swallowed and treated as not
            // intercepting.
            return slideable && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideable && super.onTouchEvent(ev);
    }


}

/*
 * ViewPager that, while auto-loop is on, posts a runnable that moves forward one page every
 * interval milliseconds and wraps from the last page to the first. The runnable is removed when
 * the view leaves the window. When the view is attached again, the runnable is posted again from
 * the stored settings.
 */
package com.pelrelio.lib.sdk.widgets.adViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can turn its pages by itself, going back to the first after the last.
 */
public class LoopViewPager extends ViewPager {
    private boolean autoLoop;
    private int interval;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // For example, with 4 pages, page 3 goes to (3 + 1) % 4 = 0; a pager with one page
                // or none is not moved.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Reposts itself, so turning continues until removeCallbacks drops it.
            postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLoop(boolean autoLoop, int interval) {
        this.autoLoop = autoLoop;
        this.interval = interval;
        // Removing first keeps at most one turn pending, however often this is called.
        removeCallbacks(turn);
        if (autoLoop) postDelayed(turn, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with the last settings; when auto-loop is off, this only clears pending turns.
        setAutoLoop(autoLoop, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}

/*
 * Builds a pager with a row of dot indicators and timed page turns. A Handler message loop
 * advances one page every DELAY_MILLIS while isStart is set. startScorll also installs a touch
 * listener that drops pending turns on down and move and posts a new one on up or cancel.
 * updateIndicatorView rebuilds realCount dots and lights the dot at position modulo realCount when
 * a page is selected. setRedDot must run before updateIndicatorView to change the dot drawable.
 */
package com.pelrelio.lib.sdk.widgets.adViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.utils.DensityUtils;

/**
 * 自动向后翻页的ViewPager，带底部小点指示器
 */

public class SwipeViewPager extends RelativeLayout implements AutoInterface {

    private ViewPager vpAd;
    private LinearLayout llIndexContainer;
    /**
     * Passed straight to sendEmptyMessageDelayed, so it is in milliseconds; it is used both while
     * running and after a touch ends.
     */
    private long DELAY_MILLIS = 3000;

    private Handler mHandler;

    private final int AUTO_SCORLL = 1;
    /**
     * Checked on each AUTO_SCORLL message; once endScorll clears it, a message posted later by a
     * touch release does nothing and is not re-posted.
     */
    private boolean isStart;

    /**
     * The default does nothing; setOnFocusRequestListener replaces it. The listener gets true on
     * touch down and once horizontal travel exceeds 10 px, false for smaller moves and on release.
     */
    private View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };
    private float lastX;
    /**
     * Latched true once a move goes more than 10 px horizontally from the down point; it is reset
     * only on UP or CANCEL.
     */
    private boolean getFoucs = false;
    /**
     * Read only when dots are created, so changing it afterwards leaves existing dots untouched.
     */
    private int dotRes = R.drawable.dot_selector;

    public SwipeViewPager(Context context) {
        this(context, null);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        onInitView();
    }

    /**
     * 初始化ViewPager、指示器容器和自动翻页的Handler
     */
    private void onInitView() {

        View view = View.inflate(getContext(), R.layout.auto_viewpager_layout, this);

        vpAd = (ViewPager) view.findViewById(R.id.vp_ad);
        llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case AUTO_SCORLL:
                        if (isStart) {
                            // getChildCount counts page views currently attached to the ViewPager,
                            // not adapter items; with one attached page nothing moves, but the
                            // loop keeps re-posting.
                            if (vpAd.getChildCount() > 1) {
                                // Always moves forward by one; for example, from item 7 with
                                // realCount 3 the pager goes to 8, and dot 8 % 3 = 2 lights up.
                                vpAd.setCurrentItem(vpAd.getCurrentItem() + 1, true);
                            }
                            // Clears any other queued turn before posting the next, so at most one
                            // AUTO_SCORLL message stays pending.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, DELAY_MILLIS);
                        }
                        break;
                }
            }
        };

    }


    /**
     * 根据图片家族或集合的真实大小设置底部的小点的个数
     * @param realCount     图片真实数量
     */
    @Override
    public void updateIndicatorView(int realCount) {
        addIndicatorImageViews(realCount);
        setViewPagerChangeListener(realCount);
    }

    /**
     * 设置适配器
     */
    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        if(vpAd != null){
            vpAd.setAdapter(pagerAdapter);
        }
    }

    /**
     * 开始滚动
     */
    @Override
    public void startScorll() {
        isStart = true;
        // Replaces any earlier touch listener; returning false below lets the ViewPager still
        // handle the swipe itself.
        vpAd.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch stops auto-scrolling until ACTION_UP or CANCEL re-posts it.
                        focusListener.onFocusChange(v, true);
                        lastX = event.getX();
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 防止与父控件有冲突,一旦拦截不再变化，只有移动才要判断。
                        if (!getFoucs) {
                            //只需要左右移动才去判断是否要拦截。
                            if (Math.abs(event.getX() - lastX) > 10) {
                                getFoucs = true;
                            }

                            if (getFoucs) {
                                focusListener.onFocusChange(v, true);
                            } else {
                                focusListener.onFocusChange(v, false);
                            }
                        }

                        // Every move drops the pending turn again, so no automatic page change
                        // fires during a drag.
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        focusListener.onFocusChange(v, false);
                        getFoucs = false;
                        // Posted without checking isStart; the handler ignores it if endScorll has
                        // run since.
                        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, DELAY_MILLIS);
                        break;
                }
                return false;
            }
        });

        // The first turn comes one DELAY_MILLIS after starting; a second startScorll queues
        // another message, but the first one handled clears it.
        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, DELAY_MILLIS);
    }

    /**
     * 结束滚动
     */
    @Override
    public void endScorll() {
        isStart = false;
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置ViewPager滑动时的选中显示
     * @param realCount     图片真实数量
     */
    private void setViewPagerChangeListener(final int realCount) {
        vpAd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 页面选中时更新小点
            @Override
            public void onPageSelected(int position) {
                // realCount 0 skips the loop and the modulo, which would otherwise divide by zero.
                if(realCount > 0){
                    int realPosition = position % realCount;
                    for (int i = 0; i < realCount; i++) {
                        // Disables every dot, then enables the one at realPosition; this relies on
                        // the container still holding realCount dots from addIndicatorImageViews.
                        llIndexContainer.getChildAt(i).setEnabled(false);
                        if (i == realPosition) {
                            llIndexContainer.getChildAt(i).setEnabled(true);
                        }
                    }
                }
            }

            // 滑动过程中执行
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // 页面滑动状态改变的时候执行
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 添加底部的小点图片
     * @param realCount     图片真实数量
     */
    private void addIndicatorImageViews(int realCount) {
        // Old dots are removed first, so repeated calls do not stack extra dots.
        llIndexContainer.removeAllViews();
        for (int i = 0; i < realCount; i++) {
            ImageView iv = new ImageView(getContext());
            // Dots are 8 dp squares with a 4 dp left margin on all but the first.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8));
            if (i != 0) {
                lp.leftMargin = DensityUtils.dp2px(4);
            }
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(dotRes);
            iv.setEnabled(false);
            // 设置第一个显示为选中状态
            if (i == 0) {
                iv.setEnabled(true);
            }

            llIndexContainer.addView(iv);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pending turns are dropped on detach; a later touch or startScorll posts again.
        mHandler.removeCallbacksAndMessages(null);
    }


    public void setOnFocusRequestListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setRedDot(int dot_selector) {
        this.dotRes =  dot_selector;
    }
}

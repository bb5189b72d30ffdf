/*
 * Shows the current city with an arrow that rotates half a turn on each tap, toggling between
 * closed and open. A tap starts expand or collapse and at once calls the listener's matching open
 * or close. nowStatus changes only when the 300 ms rotation ends, and taps are ignored while it
 * runs. The city text comes from setLocation or from CityChangeEvent posts delivered on the main
 * thread through EventBus. Detaching unbinds the views and the bus subscription, and attaching
 * binds them again.
 */
package com.bratalin.shangyou.ui.widgets.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.event.CityChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PulldownView extends FrameLayout {
    @InjectView(R.id.tv_location)
    TextView tv_location;
    @InjectView(R.id.iv_pulldown)
    ImageView iv_pulldown;
    private final int DURATION = 300;
    private float DEGREES = 180f;
    private RotateAnimation rotateAnimator;
    private final int CLOSE = 0;
    private final int OPEN = 1;
    /**
     * Starts as CLOSE, so the first tap expands.
     */
    private int nowStatus = CLOSE;
    private onClickListen listen;
    /**
     * False from animation start to end, so a second tap within the 300 ms cannot start an
     * opposite rotation midway.
     */
    private boolean allowClick = true;

    public PulldownView(Context context) {
        this(context, null);
    }

    public PulldownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulldownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        EventBus.getDefault().register(this);
        inflate(getContext(), R.layout.pulldown_layout, this);
        // Binds tv_location and iv_pulldown from the inflated layout, so inflate must come before
        // it.
        ButterKnife.inject(this);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (allowClick) {
                    if (nowStatus == CLOSE) {
                        expand();
                        if (listen != null) {
                            listen.open();
                        }
                    } else {
                        collapse();
                        if (listen != null) {
                            listen.close();
                        }
                    }
                }
            }
        });
    }

    /**
     * 收缩动画；
     */
    private void collapse() {
        // The pivot is the arrow's centre in its own coordinates; for a 24 by 24 arrow that is 12,
        // 12. Before the first layout pass the measured size is 0, which puts the pivot at the
        // corner.
        int x = iv_pulldown.getMeasuredWidth() / 2;
        int y = iv_pulldown.getMeasuredHeight() / 2;
        // Runs from DEGREES, 180, back to 0, undoing the turn that expand leaves in place.
        rotateAnimator = new RotateAnimation(DEGREES, 0f, x, y);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(0);
        // 如果fillAfter的值为true， 则动画执行后，控件将停留在执行结束时的那一帧。
        rotateAnimator.setFillAfter(true);
        rotateAnimator.setDuration(DURATION);
        rotateAnimator.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                allowClick = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nowStatus = CLOSE;
                allowClick = true;
            }
        });
        iv_pulldown.startAnimation(rotateAnimator);
    }

    /**
     * 展开动画
     */
    private void expand() {
        int x = iv_pulldown.getMeasuredWidth() / 2;
        int y = iv_pulldown.getMeasuredHeight() / 2;
        rotateAnimator = new RotateAnimation(0f, DEGREES, x, y);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(0);
        // 如果fillAfter的值为true， 则动画执行后，控件将停留在执行结束时的那一帧。
        rotateAnimator.setFillAfter(true);
        rotateAnimator.setDuration(DURATION);
        rotateAnimator.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                allowClick = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nowStatus = OPEN;
                allowClick = true;
            }
        });
        iv_pulldown.startAnimation(rotateAnimator);
    }

    /**
     * 点击回调
     *
     * @param listener
     */
    public void setOnClickListen(onClickListen listener) {
        this.listen = listener;
    }

    public interface onClickListen {
        public void open();

        public void close();
    }

    /**
     * Needs the views bound; between a detach and the next attach, tv_location is null after
     * reset.
     */
    public void setLocation(String location) {
        tv_location.setText(location);
    }

    /**
     * Receives every CityChangeEvent posted on the default bus while registered and shows its data
     * as the city name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangeEvent(CityChangeEvent city) {
        setLocation(city.getData());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach takes its views and the city events back.
        if (!EventBus.getDefault().isRegistered(this)) {
            ButterKnife.inject(this);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls both view fields and stops city events; the click handler stays set.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}

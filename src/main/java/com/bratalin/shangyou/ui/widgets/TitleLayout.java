/*
 * Builds a title bar in one of two layouts and routes its taps to listeners the host sets. The
 * constructor inflates the web layout, where the back arrow and the left text both call
 * backListener and the right icon and right text both call rightListener. The wrappers read these
 * fields at click time, so listeners may be set or replaced later. setCityMode swaps in a layout
 * holding a PulldownView and forwards its open and close to the city listener.
 */
package com.bratalin.shangyou.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.widgets.home.PulldownView;

/**
 * 标题布局；
 *
 */
public class TitleLayout extends FrameLayout {
    private PulldownView mPulldown;
    private PulldownView.onClickListen listen;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvLeft;
    private ImageView mBack;
    private ImageView mRight;
    /**
     * Shared by the left icon and the left text; while it is null, taps on them do nothing.
     */
    private OnClickListener backListener;
    private OnClickListener rightListener;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebMode();
    }

    /**
     * 设置城市列表点击回调；
     *
     * @param listener
     */
    public void setOnCityClickListener(PulldownView.onClickListen listener) {
        listen = listener;
    }

    /**
     * 设置标题内容；
     *
     * @param title 标题；
     * @param size  标题的大小；
     * @param color 标题的颜色；
     */
    public void setTitle(String title, int size, int color) {
        tvTitle.setText(title);
        // size is taken as pixels, and color as a color resource id resolved through getResources.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置标题内容；
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        // The default size comes from the tv_17sp dimension, which getDimension returns already
        // scaled to pixels, so it matches the pixel unit set here.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) getResources().getDimension(R.dimen.tv_17sp));
        tvTitle.setTextColor(getResources().getColor(R.color.tv_black_v1));
    }

    public void reSet() {
        tvTitle.setText("");
    }

    public void setWebMode() {
        // Clears whatever layout is present, so this can also switch back from the city layout;
        // all five view fields are looked up again in the new layout.
        removeAllViews();
        inflate(getContext(), R.layout.title_webview, this);
        tvTitle = (TextView) findViewById(R.id.tv_title_info);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        mBack = (ImageView) findViewById(R.id.iv_left);
        mRight = (ImageView) findViewById(R.id.iv_right);
        mBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                }
            }
        });
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (backListener != null) {
                    backListener.onClick(v);
                }

            }
        });
        mRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });

    }

    public void setRightClickListener(OnClickListener listener) {
        // This overload always shows the icon_share drawable; the text overload below sets only
        // the right text and leaves the icon as it is.
        mRight.setImageResource(R.drawable.icon_share);
        rightListener = listener;
    }

    public void setRightClickListener(int resId, OnClickListener listener) {
        mRight.setImageResource(resId);
        rightListener = listener;
    }

    public void setRightClickListener(String text, OnClickListener listener) {
        tvRight.setText(text);
        rightListener = listener;
    }

    public void setOnLeftClickListener(String text, boolean isShowBack, OnClickListener listener) {
        tvLeft.setText(text);
        // With isShowBack false the back arrow is GONE, so it also gives up its space; the left
        // text keeps taking taps either way.
        if (!isShowBack) {
            mBack.setVisibility(View.GONE);
        } else {
            mBack.setVisibility(View.VISIBLE);
        }
        backListener = listener;
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);

    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backListener = listener;
    }

    public void setCityMode() {
        removeAllViews();
        // Only tvTitle and mPulldown are bound from this layout; setCityName needs this call
        // first, since mPulldown is null until then.
        inflate(getContext(), R.layout.title, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mPulldown = (PulldownView) findViewById(R.id.pulldownlayout);
        mPulldown.setOnClickListen(new PulldownView.onClickListen() {

            @Override
            public void open() {
                if (listen != null) {
                    listen.open();
                }
            }

            @Override
            public void close() {
                if (listen != null) {
                    listen.close();
                }
            }
        });
    }

    public void setCityName(String cityName) {
        mPulldown.setLocation(cityName);
    }

    /**
     * Hides the arrow of the web layout; its text and listener stay as they are.
     */
    public void hideBack() {
        mBack.setVisibility(View.GONE);
    }
}

/*
 * Runs a verification-code button that counts down from 60 seconds after the host reports a
 * successful send. The host calls onSend when the request starts, then onSuccess or onError.
 * onSuccess posts the first tick to mHandler, which rewrites the label once a second and resets
 * time to 60 after the last tick. Clicks reach the host listener only in the SUCCESS state with no
 * countdown running, and detaching drops pending ticks.
 */
package com.bratalin.shangyou.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bratalin.shangyou.R;
import com.pelrelio.lib.sdk.utils.MyHandler;

/**
 * 倒计时button
 *
 */
public class CodeButton extends FrameLayout {

    /**
     * Seconds left in the countdown; 60 means idle, and both the click gate and the resume on
     * attach test against that value.
     */
    private int time = 60;
    private Button btGetcode;
    private Status nowStatus;

    protected Handler mHandler = new MyHandler(getContext()) {
        @Override
        public void doSomeThing(Message msg) {
            // Each tick is posted with what equal to the current count, so only the expected
            // message acts. Starting from 60 the label reads 60 down to 1; after the tick showing
            // 1, time is 0, so the label switches to the resend text.
            if (msg.what == time) {
                btGetcode.setText((time--) + "秒后可以发送");
                if (time > 0) {
                    sendEmptyMessageDelayed(time, 1000);
                } else {
                    btGetcode.setText("重新发送");
                    time = 60;
                }
            }
        }
    };
    private View.OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public CodeButton(Context context) {
        this(context, null);
    }

    public CodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.code_button, this);
        nowStatus = Status.SUCCESS;
        btGetcode = (Button) findViewById(R.id.bt_getcode);
        btGetcode.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (nowStatus == Status.SUCCESS && time == 60) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置没发送状态的点击回调；
     *
     * @param listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 发送失败
     */
    public void onError() {
        btGetcode.setText("重新发送");
        nowStatus = Status.SUCCESS;
    }

    /**
     * 发送成功；
     */
    public void onSuccess() {
        nowStatus = Status.SUCCESS;
        mHandler.sendEmptyMessage(time);
    }

    /**
     * 开始发送
     */
    public void onSend() {
        nowStatus = Status.SEND;
        btGetcode.setText("验证码发送中...");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped on detach goes on from the second it stood at.
        if (time < 60) {
            mHandler.sendEmptyMessage(time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }

    public enum Status {
        SEND, SUCCESS
    }
}

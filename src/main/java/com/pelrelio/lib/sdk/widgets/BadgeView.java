/*
 * TextView styled entirely in code as a small red pill with white, centred 10sp text;
 * setBadgeCount only sets that text.
 */
package com.pelrelio.lib.sdk.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Red round badge showing a count; counts above 99 read "99+".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A radius far beyond half the view's height fully rounds both ends, so one digit looks
        // round and "99+" looks like a pill.
        bg.setCornerRadius(100);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        // The 16 dp minimum width, e.g. 48 px at density 3, keeps a one-digit badge from being
        // narrower than that.
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
    }

    public void setBadgeCount(int count) {
        // For example, 100 shows "99+" and 7 shows "7"; zero and negative counts are shown as they
        // are.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}

package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stands in for zhy's PercentLinearLayout: the app uses it as a plain LinearLayout (no percent
 * attributes are read).
 */
public class PercentLinearLayout extends LinearLayout {
	public PercentLinearLayout(Context context) {
		super(context);
	}

	public PercentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

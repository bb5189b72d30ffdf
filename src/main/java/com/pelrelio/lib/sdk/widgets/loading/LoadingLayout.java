/*
 * FrameLayout that switches between loading, empty, error and content states. The constructor adds
 * the progress, empty and error views as hidden, centred children. Every public show method goes
 * through show, which makes the chosen state view visible, hides the other two, and leaves the
 * remaining children visible only in the content state.
 */
package com.pelrelio.lib.sdk.widgets.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrelio.lib.R;

/**
 * Frame over the owner's content with a loading, an empty and an error view (the error view has
 * a retry button). The content, every child added after construction, shows by default.
 */
public class LoadingLayout extends FrameLayout {
    private final View loadingView;
    private final TextView emptyView;
    private final View errorView;
    private final Button retryButton;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progress = new ProgressBar(context);
        // The ids let code outside this class find the state views with findViewById.
        progress.setId(R.id.loading_progress);
        loadingView = progress;
        emptyView = new TextView(context);
        emptyView.setId(R.id.loading_empty);
        emptyView.setTextColor(Color.GRAY);

        LinearLayout error = new LinearLayout(context);
        error.setId(R.id.loading_error);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView errorText = new TextView(context);
        errorText.setText("加载失败，请检查网络");
        errorText.setTextColor(Color.GRAY);
        retryButton = new Button(context);
        retryButton.setId(R.id.loading_retry);
        retryButton.setText("重试");
        error.addView(errorText);
        error.addView(retryButton);
        errorView = error;

        // The state views start hidden, so the content shows until a show method is called.
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty(String message) {
        emptyView.setText(message);
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Only the retry button gets the listener; a click does not change the state by itself.
     */
    public void setOnRetryClickListener(OnClickListener l) {
        retryButton.setOnClickListener(l);
    }

    /**
     * A null state means content: all three state views are hidden and every other child is made
     * visible.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == emptyView || child == errorView) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else {
                // Content is made INVISIBLE rather than GONE in the other states, so it keeps its
                // size and the frame does not shrink around the centred state view.
                child.setVisibility(state == null ? VISIBLE : INVISIBLE);
            }
        }
    }
}

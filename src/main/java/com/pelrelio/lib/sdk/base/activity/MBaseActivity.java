/*
 * Provides shared behaviour for activities. onCreate sets TAG, context and a main-thread handler.
 * setContentView wraps each layout with a toolbar and a LoadingLayout whose loading, error and
 * content states are switched by the show methods. At most one progress dialog is tracked in
 * mProgressDialog. onDestroy clears pending handler work, the dialog, tagged network requests and
 * the injected views.
 */
package com.pelrelio.lib.sdk.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.base.IRefresh;
import com.pelrelio.lib.sdk.widgets.MyToast;
import com.pelrelio.lib.sdk.widgets.loading.LoadingLayout;

import okhttp.OkHttpUtils;

/**
 * Base activity, the twin of MBaseFragment: setContentView puts a toolbar of title_height on top
 * and the layout inside a LoadingLayout below it, then injects the views. setNoToolBar,
 * setFullScream and setInsetSelf are called before super.onCreate.
 */
public abstract class MBaseActivity extends FragmentActivity implements IRefresh {
    /**
     * Set to the runtime class name, so each subclass gets its own tag.
     */
    protected String TAG;
    protected Context context;
    /**
     * Runs on the main looper. Its queue is emptied in onDestroy.
     */
    protected Handler baseHandler;
    protected MaterialDialog mProgressDialog;
    /**
     * Read in setContentView. When false, the toolbar is added but hidden.
     */
    protected boolean isHasToolbar = true;
    private boolean isFullScreen;
    private boolean isInsetSelf;
    private View toolbar;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = getClass().getName();
        context = this;
        baseHandler = new Handler(Looper.getMainLooper());
        // Window flags must be set before the content is created, so setFullScream has an effect
        // only when called before this method.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // A vertical root holds the toolbar first and the loading layout below it.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // a screen that insets itself may draw under the status bar
        root.setFitsSystemWindows(!isInsetSelf);
        toolbar = initToolbar();
        toolbar.setBackgroundResource(R.drawable.bg_global);
        // The toolbar is always added at title_height, so a later setNoToolBar only needs to hide
        // it. A GONE toolbar takes no space.
        root.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_height));
        if (!isHasToolbar) {
            toolbar.setVisibility(View.GONE);
        }
        loadingLayout = new LoadingLayout(this);
        // Inflating with a null parent drops the layout root's own layout_ params. It is given
        // match_parent both ways instead.
        loadingLayout.addView(getLayoutInflater().inflate(layoutResID, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading layout fills the height left below the toolbar.
        root.addView(loadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(root);
        // Injection runs after the root is installed, so the annotated views can be found.
        ButterKnife.inject(this);
    }

    /**
     * Override to supply a custom toolbar; it gets title_height and the global background.
     */
    protected View initToolbar() {
        return new LinearLayout(this);
    }

    /**
     * Can be called before or after setContentView. Before, it sets the flag; after, it also hides
     * the toolbar that already exists.
     */
    protected void setNoToolBar() {
        isHasToolbar = false;
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    protected void setFullScream() {
        isFullScreen = true;
    }

    /**
     * Read in setContentView, so it must be called before the layout is set.
     */
    protected void setInsetSelf() {
        isInsetSelf = true;
    }

    /**
     * loadingLayout exists only after setContentView. These four methods need it to have run
     * first.
     */
    public void showLoadingView() {
        loadingLayout.showLoading();
    }

    public void showErrorView() {
        loadingLayout.showError();
    }

    public void showContentView() {
        loadingLayout.showContent();
    }

    public void setOnRetryClickListener(View.OnClickListener l) {
        loadingLayout.setOnRetryClickListener(l);
    }

    @Override
    public void refresh() {
    }

    public void showTost(String content) {
        MyToast.showTost(this, content);
    }

    public void showTostError(String content) {
        MyToast.showTost(this, content, 1);
    }

    /**
     * An indeterminate progress dialog, built but not shown.
     */
    public MaterialDialog getProgressDialog(String title, String content) {
        // progress(true, 0) makes the bar indeterminate.
        return new MaterialDialog.Builder(this).title(title).content(content).progress(true, 0).build();
    }

    public MaterialDialog getProgressDialog(String content) {
        return getProgressDialog(null, content);
    }

    /**
     * Shows a new progress dialog in mProgressDialog, dismissing the one shown before.
     */
    public MaterialDialog showProgerssDialog(String title, String content) {
        // Dismissing first keeps only one progress dialog visible at a time. The field then points
        // at the new dialog.
        dismissDialog();
        mProgressDialog = getProgressDialog(title, content);
        mProgressDialog.show();
        return mProgressDialog;
    }

    public MaterialDialog showProgerssDialog(String content) {
        return showProgerssDialog(null, content);
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void closeSoftInput() {
        // The keyboard is hidden only when some view has focus, since its window token is what
        // gets passed to the input manager.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so nothing queued runs after
        // destruction.
        baseHandler.removeCallbacksAndMessages(null);
        dismissDialog();
        // Cancels pending requests tagged with this activity's class name.
        OkHttpUtils.getInstance().cancelTag(TAG);
        ButterKnife.reset(this);
        super.onDestroy();
    }
}

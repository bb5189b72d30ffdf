/*
 * A base fragment that wraps the subclass layout in a vertical root, with a toolbar strip above a
 * LoadingLayout that holds the inflated content. onCreateView runs a fixed sequence: initData with
 * the arguments, getLayout, inflate, build the wrapper, the creatCustom hook, ButterKnife
 * injection on the whole root, initTitle, then bindViews. Subclasses switch between the loading,
 * empty, error and content states through the LoadingLayout. The toast, dialog and finish helpers
 * cast the host to MBaseActivity and forward to it. On destroy, OkHttp requests tagged with the
 * fragment's class name are cancelled.
 */
package com.pelrelio.lib.sdk.base.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.base.IRefresh;
import com.pelrelio.lib.sdk.base.activity.MBaseActivity;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.widgets.loading.LoadingLayout;

import java.io.Serializable;

import okhttp.OkHttpUtils;

public abstract class MBaseFragment extends Fragment implements IRefresh {
    public boolean needRefresh;
    private Bundle bundle = null;

    private View mRootView;
    private boolean isHasToolbar = true;
    private LinearLayout ll_root;
    private View title;
    private LoadingLayout loadingLayout;
    /**
     * Holds the runtime class name, so each subclass gets its own tag; onDestroy cancels requests
     * by this value.
     */
    protected String TAG;
    protected BitmapUtils finalBitmap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = this.getClass().getName();
        Log.d(this.getClass().getName(), "onCreateView");
        // Runs before anything is inflated, so subclasses can read their arguments before any
        // view-building hook.
        initData(getArguments());
        int id = getLayout();
        // When getLayout returns 0, nothing is inflated and no later hook runs, so the fragment
        // has no view.
        if (id != 0) {
            mRootView = inflater.inflate(id, null);
            finalBitmap = BitmapHelp.getBitmapUtils();
            init();
            creatCustom();
            // Injection runs after init and creatCustom, so it sees the toolbar and any views that
            // creatCustom added. It runs before initTitle and bindViews so that both can use the
            // injected fields.
            ButterKnife.inject(this, ll_root);
            initTitle();
            bindViews();
            return ll_root;
        }

        return null;
    }

    private void init() {
        ll_root = new LinearLayout(this.getActivity());
        loadingLayout = new LoadingLayout(this.getActivity());
        loadingLayout.addView(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_root.setOrientation(LinearLayout.VERTICAL);
        title = creatToolbar();
        // Whatever view creatToolbar returns gets the title_height dimension and the bg_global
        // background.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_height));
        title.setBackgroundResource(R.drawable.bg_global);
        ll_root.addView(title, params);
        ll_root.addView(loadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A clickable root consumes any touch that no child handles, so those touches do not reach
        // views below this fragment.
        ll_root.setClickable(true);
    }

    protected void creatCustom() {

    }

    /**
     * The default toolbar is an empty LinearLayout. Override it to supply a real one; init sets
     * title again from the return value.
     */
    protected View creatToolbar() {
        title = new LinearLayout(this.getActivity());
        return title;
    }

    public abstract int getLayout();


    public void showLoadingView() {
        loadingLayout.showLoading();
    }

    public void showEmptyView(String message) {
        loadingLayout.showEmpty(message);
    }

    public void showErrorView() {
        loadingLayout.showError();
    }

    public void setOnRetryClickListener(View.OnClickListener l) {
        loadingLayout.setOnRetryClickListener(l);
    }

    public void showContentView() {
        loadingLayout.showContent();
    }

    protected void finish() {
        if (getActivity() != null) {
            ((MBaseActivity) getActivity()).closeSoftInput();
            getActivity().onBackPressed();
        }
    }

    abstract public void initData(Bundle savedInstanceState);

    abstract public void bindViews();

    /**
     * Values that are neither String nor Serializable are dropped, but setArguments still runs
     * each time with the accumulated bundle.
     */
    public void addParams(String key, Object value) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
        setArguments(bundle);
    }

    /**
     * The title field is set only by init, so call this once onCreateView has built the toolbar,
     * for example from initTitle.
     */
    public void setNoToolBar() {
        isHasToolbar = false;
        title.setVisibility(View.GONE);
    }

    public abstract void initTitle();

    public View getToolBar() {
        return title;
    }

    /**
     * This searches only the subclass layout, not the toolbar.
     */
    public final View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void showTost(String content) {
        if (!TextUtils.isEmpty(content))
            ((MBaseActivity) getActivity()).showTost(content);
    }

    protected void showTostError(String content) {
        if (!TextUtils.isEmpty(content))
            ((MBaseActivity) getActivity()).showTostError(content);
    }

    protected void showProgressDialog(String content) {
        if (!TextUtils.isEmpty(content))
            ((MBaseActivity) getActivity()).showProgerssDialog(content);
    }

    /**
     * Only content is checked, so an empty title still shows the dialog.
     */
    protected void showProgressDialog(String title, String content) {
        if (!TextUtils.isEmpty(content))
            ((MBaseActivity) getActivity()).showProgerssDialog(title, content);
    }

    protected void dissMissDialog() {
        ((MBaseActivity) getActivity()).dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
        ButterKnife.reset(this);

    }

}

/*
 * Binds the activity's bridge web view field: inject looks up the required view by its resource
 * id, casts it and stores it on the target, and reset clears the field again.
 */
package com.bratalin.shangyou.ui.webview;

import android.view.View;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;
import com.pelrelio.lib.sdk.widgets.extwebview.BridgeWebView;

public class ExtWebDetailActivity$$ViewInjector<T extends ExtWebDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webview_content, "field 'webview_content'");
    target.webview_content = (BridgeWebView) finder.castView(view, R.id.webview_content, "field 'webview_content'");
  }

  @Override
  public void reset(T target) {
    target.webview_content = null;
  }
}

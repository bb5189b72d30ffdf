/*
 * Binds the tv_location and iv_pulldown fields of a PulldownView to the views with those ids in
 * source; findRequiredView fails if either view is absent. reset sets both fields back to null.
 */
package com.bratalin.shangyou.ui.widgets.home;

import android.view.View;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;

public class PulldownView$$ViewInjector<T extends PulldownView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.iv_pulldown, "field 'iv_pulldown'");
    target.iv_pulldown = finder.castView(view, R.id.iv_pulldown, "field 'iv_pulldown'");
  }

  @Override public void reset(T target) {
    target.tv_location = null;
    target.iv_pulldown = null;
  }
}

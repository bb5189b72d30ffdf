/*
 * Assigns LogoActivity's four view fields from their layout ids when Butter Knife injects.
 * findRequiredView fails if an id is missing from the inflated layout, and castView converts the
 * two image views to ImageView.
 */
package com.bratalin.shangyou.ui.logo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;

// Generated code from Butter Knife. Do not modify!
public class LogoActivity$$ViewInjector<T extends com.bratalin.shangyou.ui.logo.LogoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_logo, "field 'rl_logo'");
    target.rl_logo = view;
    view = finder.findRequiredView(source, R.id.rl_logo_adv, "field 'rl_logo_adv'");
    target.rl_logo_adv = view;
    view = finder.findRequiredView(source, R.id.iv_adv, "field 'iv_adv'");
    target.iv_adv = finder.castView(view, R.id.iv_adv, "field 'iv_adv'");
    view = finder.findRequiredView(source, R.id.iv_jump, "field 'iv_jump'");
    target.iv_jump = finder.castView(view, R.id.iv_jump, "field 'iv_jump'");
  }

  /**
   * Nulls every injected field so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.rl_logo = null;
    target.rl_logo_adv = null;
    target.iv_adv = null;
    target.iv_jump = null;
  }
}

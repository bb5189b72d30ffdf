/*
 * Binds AboutActivity's layout views to its fields and routes their clicks to its handlers. inject
 * looks up each required view in source by id and casts it into the matching target field where
 * one exists. It then attaches a DebouncingOnClickListener that forwards the click to the
 * activity. reset later clears the five view fields. The four rows ll_clear, ll_change,
 * ll_about_us and ll_share_us are wired for clicks only and get no field, so reset has nothing to
 * clear for them.
 */
package com.bratalin.shangyou.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratalin.shangyou.R;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners capture it. findRequiredView fails with the
   * quoted description if an id is absent from the searched source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each listener must be attached before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_regist_rule, "field 'llRegistRule' and method 'onClick'");
    target.llRegistRule = finder.castView(view, R.id.ll_regist_rule, "field 'llRegistRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Unlike the other clickable views, the logo forwards to the no-argument onClick. That handler
    // runs the developer-options gesture rather than the id switch.
    view = finder.findRequiredView(source, R.id.logo_threecilck, "field 'logoThreecilck' and method 'onClick'");
    target.logoThreecilck = finder.castView(view, R.id.logo_threecilck, "field 'logoThreecilck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'bt_logout' and method 'onClick'");
    target.bt_logout = finder.castView(view, R.id.btn_logout, "field 'bt_logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the views get click handlers only. Each forwards the clicked view so
    // AboutActivity.onClick(View) can choose its branch by id.
    view = finder.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_change, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share_us, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields assigned in inject are nulled; the click listeners set on the views are left
   * in place.
   */
  @Override public void reset(T target) {
    target.tvVersion = null;
    target.llUpdate = null;
    target.llRegistRule = null;
    target.logoThreecilck = null;
    target.bt_logout = null;
  }
}

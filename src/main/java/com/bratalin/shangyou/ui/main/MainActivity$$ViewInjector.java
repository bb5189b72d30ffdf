/*
 * Binds the seven views that MainActivity needs, looking each one up by id in the source and
 * casting it to its field's type. reset clears all seven fields. inject must run after the layout
 * exists, since every lookup is a required one.
 */
package com.bratalin.shangyou.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;
import com.pelrelio.lib.sdk.widgets.MyViewPager;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name is passed along so that, if the id is absent from the source, the required
    // lookup's error names the field that could not be bound.
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (MyViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = (RadioGroup) finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    view = (View) finder.findRequiredView(source, R.id.rb_home, "field 'rb_home'");
    target.rb_home = (RadioButton) finder.castView(view, R.id.rb_home, "field 'rb_home'");
    view = (View) finder.findRequiredView(source, R.id.rb_msg, "field 'rb_msg'");
    target.rb_msg = (RadioButton) finder.castView(view, R.id.rb_msg, "field 'rb_msg'");
    view = (View) finder.findRequiredView(source, R.id.rb_knowledge, "field 'rb_knowledge'");
    target.rb_knowledge = (RadioButton) finder.castView(view, R.id.rb_knowledge, "field 'rb_knowledge'");
    view = (View) finder.findRequiredView(source, R.id.rb_coupon, "field 'rb_coupon'");
    target.rb_coupon = (RadioButton) finder.castView(view, R.id.rb_coupon, "field 'rb_coupon'");
    view = (View) finder.findRequiredView(source, R.id.rb_profile, "field 'rb_profile'");
    target.rb_profile = (RadioButton) finder.castView(view, R.id.rb_profile, "field 'rb_profile'");
  }

  /**
   * Nulls every field that inject set, so the activity keeps no references to views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.rg_tab = null;
    target.rb_home = null;
    target.rb_msg = null;
    target.rb_knowledge = null;
    target.rb_coupon = null;
    target.rb_profile = null;
  }
}

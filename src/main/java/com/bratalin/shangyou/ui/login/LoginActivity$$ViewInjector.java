/*
 * Binds LoginActivity's views for ButterKnife. inject looks up each view in source by resource id,
 * stores it in the matching target field and attaches a click listener that forwards to
 * target.onClick. The password checkbox gets a field but no listener, and the back text gets a
 * listener but no field. reset nulls the ten fields again but leaves the listeners on the views.
 * Every lookup is required, so inject has to run after the layout is set.
 */
package com.bratalin.shangyou.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratalin.shangyou.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * The parameters are final because each anonymous listener below captures target and calls it
   * later, on click.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source; the description string only feeds that
    // error message, naming the field and method the view was meant for.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'onClick'");
    // castView casts to the type of the field being assigned, so a layout whose et_username is not
    // an EditText fails here rather than at first use.
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener calls the same onClick, which tells the views apart by getId.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_passwd, "field 'etPasswd' and method 'onClick'");
    target.etPasswd = finder.castView(view, R.id.et_passwd, "field 'etPasswd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener here: the checkbox is handled by the checked-change listener that
    // LoginActivity.initThis installs.
    view = finder.findRequiredView(source, R.id.cb_passwd, "field 'cbPasswd'");
    target.cbPasswd = finder.castView(view, R.id.cb_passwd, "field 'cbPasswd'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_sina, "field 'cvSina' and method 'onClick'");
    target.cvSina = finder.castView(view, R.id.cv_sina, "field 'cvSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_wechat, "field 'cvWechat' and method 'onClick'");
    target.cvWechat = finder.castView(view, R.id.cv_wechat, "field 'cvWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_qq, "field 'cvQq' and method 'onClick'");
    target.cvQq = finder.castView(view, R.id.cv_qq, "field 'cvQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_back is bound only for its click and has no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the view references so the activity no longer holds them; the views keep their click
   * listeners.
   */
  @Override public void reset(T target) {
    target.etUsername = null;
    target.ivDel = null;
    target.etPasswd = null;
    target.cbPasswd = null;
    target.tvRegist = null;
    target.tvForget = null;
    target.btnLogin = null;
    target.cvSina = null;
    target.cvWechat = null;
    target.cvQq = null;
  }
}

/*
 * Binds RegisteActivity's five views for ButterKnife: each required view is looked up by id and
 * cast into its target field, and only the delete icon, the code button and the main button get
 * debounced click listeners that forward to target.onClick. reset nulls the five fields and leaves
 * the listeners in place.
 */
package com.bratalin.shangyou.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.widgets.CodeButton;

public class RegisteActivity$$ViewInjector<T extends RegisteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The account and password fields get no listener, so taps on them never reach onClick.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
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
    view = finder.findRequiredView(source, R.id.et_passwd, "field 'etPasswd'");
    target.etPasswd = finder.castView(view, R.id.et_passwd, "field 'etPasswd'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
    // castView fails here unless the bt_code view in the layout is a CodeButton.
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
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
  }

  /**
   * Clears the references set in inject; after it, the fields stay null until the next inject.
   */
  @Override public void reset(T target) {
    target.etUsername = null;
    target.ivDel = null;
    target.etPasswd = null;
    target.btCode = null;
    target.btnLogin = null;
  }
}

/*
 * Binds QrActivity's QR image view to ivQr and sends clicks on tv_retry to its no-argument
 * onClick, which reloads the code. The retry view gets no field, so reset only clears ivQr.
 */
package com.bratalin.shangyou.ui.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratalin.shangyou.R;

public class QrActivity$$ViewInjector<T extends QrActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.ivQr = null;
  }
}

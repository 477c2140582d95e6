/*
 * Fills ToastDialog's message text and its two icons from the dialog's content, failing with an
 * error naming the field if an id is missing or has another view type, and clears them on unbind.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class ToastDialog_ViewBinding<T extends ToastDialog> implements Unbinder {
  protected T target;

  public ToastDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.toast_close_icon, "field 'mIvClose'", ImageView.class);
    target.toastIcon = finder.findRequiredViewAsType(source, R.id.toast_icon, "field 'toastIcon'", ImageView.class);
  }

  /**
   * Allowed once; a second call throws IllegalStateException because the target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mIvClose = null;
    target.toastIcon = null;

    this.target = null;
  }
}

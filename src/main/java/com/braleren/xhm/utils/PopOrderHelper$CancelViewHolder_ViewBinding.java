/*
 * Fills a CancelViewHolder with its three TextViews from source. unbind nulls those fields and
 * then its own target. Calling unbind a second time finds target null and throws
 * IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$CancelViewHolder_ViewBinding<T extends PopOrderHelper.CancelViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$CancelViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or is not a TextView.
    target.tvDelTip = finder.findRequiredViewAsType(source, R.id.tv_del_tip, "field 'tvDelTip'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDelTip = null;
    target.tvSubmit = null;
    target.tvCancel = null;

    this.target = null;
  }
}

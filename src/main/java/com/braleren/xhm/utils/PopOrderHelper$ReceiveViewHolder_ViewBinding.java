/*
 * Fills a ReceiveViewHolder with three TextViews from source. This layout has no tvCancel, so only
 * one button is bound. unbind nulls the three fields and then target, and a second call throws
 * IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$ReceiveViewHolder_ViewBinding<T extends PopOrderHelper.ReceiveViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$ReceiveViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTipTime = finder.findRequiredViewAsType(source, R.id.tv_tip_time, "field 'tvTipTime'", TextView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTipTime = null;
    target.tvTip = null;
    target.tvSubmit = null;

    this.target = null;
  }
}

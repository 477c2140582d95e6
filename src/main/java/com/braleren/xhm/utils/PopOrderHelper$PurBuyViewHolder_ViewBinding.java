/*
 * Fills a PurBuyViewHolder with five views from source, using the same ids as CancelPurViewHolder.
 * unbind nulls them and then target, so the object is single-use. A repeated unbind throws
 * IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$PurBuyViewHolder_ViewBinding<T extends PopOrderHelper.PurBuyViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$PurBuyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTipTime = finder.findRequiredViewAsType(source, R.id.tv_tip_time, "field 'tvTipTime'", TextView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // viewBottomLine is an untyped View; the lookup checks only that the id exists in source.
    target.viewBottomLine = finder.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTipTime = null;
    target.tvTip = null;
    target.viewBottomLine = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    this.target = null;
  }
}

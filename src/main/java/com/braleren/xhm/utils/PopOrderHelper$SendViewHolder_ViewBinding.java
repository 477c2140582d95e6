/*
 * Fills a SendViewHolder with the goods list and the two buttons from source. unbind nulls them
 * and then target, and a second unbind throws IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.MaxHeightRecyclerView;

public class PopOrderHelper$SendViewHolder_ViewBinding<T extends PopOrderHelper.SendViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$SendViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The typed lookup requires the view at goods_recycler to be a MaxHeightRecyclerView. The send
    // dialogs then give it a layout manager and an adapter.
    target.goodsRecycler = finder.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", MaxHeightRecyclerView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsRecycler = null;
    target.tvSubmit = null;
    target.tvCancel = null;

    this.target = null;
  }
}

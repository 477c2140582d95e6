/*
 * Fills the list fragment's RecyclerView and XRefreshView fields from source, which fails if
 * either is missing or of the wrong type, and unbind nulls them again.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

public class ServiceOrderListFragment_ViewBinding<T extends ServiceOrderListFragment> implements Unbinder {
  protected T target;

  public ServiceOrderListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.service_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.service_order_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.xrefreshview = null;

    this.target = null;
  }
}

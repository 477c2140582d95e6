/*
 * Fills the activity's topbar and recyclerview fields from the layout and clears them again on
 * unbind; each lookup fails if its view is missing or has another type.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class GoodsChildorderActivity_ViewBinding<T extends GoodsChildorderActivity> implements Unbinder {
  protected T target;

  public GoodsChildorderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.childorder_topbar, "field 'topbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.childorder_recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recyclerview = null;

    this.target = null;
  }
}

/*
 * Looks up a MallOrderFragment's two recyclers, pay layout and refresh layout in a source and
 * assigns them to the target's fields. unbind sets them back to null. No click listeners are
 * attached, so unbind only clears fields.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallOrderFragment_ViewBinding<T extends MallOrderFragment> implements Unbinder {
  protected T target;

  public MallOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.menuRecycler = finder.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menuRecycler'", RecyclerView.class);
    target.orderRecycler = finder.findRequiredViewAsType(source, R.id.order_recycler, "field 'orderRecycler'", RecyclerView.class);
    target.payLayout = finder.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", FrameLayout.class);
    target.swiperefresh = finder.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuRecycler = null;
    target.orderRecycler = null;
    target.payLayout = null;
    target.swiperefresh = null;

    this.target = null;
  }
}

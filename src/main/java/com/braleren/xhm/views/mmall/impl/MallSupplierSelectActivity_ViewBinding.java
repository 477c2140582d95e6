/*
 * Connects MallSupplierSelectActivity to its layout: the constructor looks up the top bar and the
 * recycler view in source and writes them into the target's fields, and unbind nulls those fields
 * and drops the target.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

// Generated code from Butter Knife. Do not modify!
public class MallSupplierSelectActivity_ViewBinding<T extends MallSupplierSelectActivity> implements Unbinder {
  protected T target;

  public MallSupplierSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopNaviBar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first unbind clears target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.recyclerView = null;

    this.target = null;
  }
}

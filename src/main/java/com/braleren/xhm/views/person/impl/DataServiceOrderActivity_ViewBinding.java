/*
 * Connects DataServiceOrderActivity's annotated view fields and its subscribe-button click handler
 * to the views found in the source, and undoes both in unbind.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class DataServiceOrderActivity_ViewBinding<T extends DataServiceOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the subscribe button.
   */
  private View view2131364822;

  public DataServiceOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception instead of returning null when the view is
    // missing.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xRefreshview = finder.findRequiredViewAsType(source, R.id.data_xrefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.to_subscribe, "method 'onViewClicked'");
    view2131364822 = view;
    // DebouncingOnClickListener ignores clicks that come too close together, then forwards the
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recyclerview = null;
    target.xRefreshview = null;
    target.empty = null;

    view2131364822.setOnClickListener(null);
    view2131364822 = null;

    this.target = null;
  }
}

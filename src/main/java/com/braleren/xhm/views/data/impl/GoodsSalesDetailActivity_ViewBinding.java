/*
 * Connects GoodsSalesDetailActivity's three view fields to views found by id and sends back-button
 * clicks to onViewClicked; unbind undoes all of it. Every lookup is required, so a missing id or
 * wrong view type fails at bind time. The clickable view is kept in a field so unbind can detach
 * its listener.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class GoodsSalesDetailActivity_ViewBinding<T extends GoodsSalesDetailActivity> implements Unbinder {
  protected T target;

  private View tvNavLeftView;

  public GoodsSalesDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string appears in the failure if the id is absent, so the layout and these
    // fields must stay in step.
    view = finder.findRequiredView(source, R.id.tvNavLeft, "field 'tvNavLeft' and method 'onViewClicked'");
    target.tvNavLeft = finder.castView(view, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    tvNavLeftView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.tableview = null;

    // Removing the listener drops the anonymous class holding target, so the view no longer
    // references the activity.
    tvNavLeftView.setOnClickListener(null);
    tvNavLeftView = null;

    this.target = null;
  }
}

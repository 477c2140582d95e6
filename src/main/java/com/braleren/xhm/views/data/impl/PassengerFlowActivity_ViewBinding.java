/*
 * Binds PassengerFlowActivity's annotated fields and its click handler. The constructor looks up
 * each required view in source through finder, assigns it to the target, and connects the store
 * name and refresh views to onViewClicked through debouncing listeners. Those two views are kept
 * so that unbind can detach their listeners; unbind then nulls every bound field and the target,
 * so a second call throws.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PassengerFlowActivity_ViewBinding<T extends PassengerFlowActivity> implements Unbinder {
  protected T target;

  private View view2131364635;

  private View view2131365190;

  public PassengerFlowActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups fail if an id is missing from source, so each of these views must
    // exist in the layout.
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    // Kept only so that unbind can remove this listener.
    view2131364635 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131365190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableview = null;
    target.storeName = null;
    target.time = null;
    target.update = null;
    target.tvNavTitle = null;
    target.tvNavLeft = null;
    target.empty = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131365190.setOnClickListener(null);
    view2131365190 = null;

    this.target = null;
  }
}

/*
 * Binds FloorDetailActivity's navigation, title, store-name, divider and table views by resource
 * id. The left navigation view is set to call the activity's onViewClicked, which finishes the
 * activity. unbind clears those fields and the listener, and it may be called only once.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class FloorDetailActivity_ViewBinding<T extends FloorDetailActivity> implements Unbinder {
  protected T target;

  private View tvNavLeftView;

  public FloorDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back view is looked up untyped so the same object can take the listener and be kept in
    // tvNavLeftView for unbind.
    view = finder.findRequiredView(source, R.id.tvNavLeft, "field 'tvNavLeft' and method 'onViewClicked'");
    target.tvNavLeft = finder.castView(view, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    tvNavLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.storeNameTv = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameTv'", TextView.class);
    target.topnaviLine = finder.findRequiredView(source, R.id.topnavi_line, "field 'topnaviLine'");
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.storeNameTv = null;
    target.topnaviLine = null;
    target.tableview = null;

    tvNavLeftView.setOnClickListener(null);
    tvNavLeftView = null;

    this.target = null;
  }
}

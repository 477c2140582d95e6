/*
 * Binds GoodsRunningActivity's back, title and table views by resource id, making the back view
 * call onViewClicked, which finishes the activity. unbind clears the three fields and the
 * listener, and throws if called again.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class GoodsRunningActivity_ViewBinding<T extends GoodsRunningActivity> implements Unbinder {
  protected T target;

  private View tvNavLeftView;

  public GoodsRunningActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tvNavLeft, "field 'tvNavLeft' and method 'onViewClicked'");
    target.tvNavLeft = finder.castView(view, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    // Kept only so unbind can remove the click listener set next.
    tvNavLeftView = view;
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
    // A second unbind sees the null target left by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.tableview = null;

    tvNavLeftView.setOnClickListener(null);
    tvNavLeftView = null;

    this.target = null;
  }
}

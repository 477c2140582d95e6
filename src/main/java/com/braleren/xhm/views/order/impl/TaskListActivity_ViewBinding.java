/*
 * Assigns TaskListActivity's four view fields from source by id, failing if a view is missing or
 * has the wrong type; unbind sets them back to null.
 */
package com.braleren.xhm.views.order.impl;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  public TaskListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each description string names the field in the error ButterKnife raises when the lookup
    // fails.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
    target.bottomTv = finder.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.titleTv = null;
    target.tableview = null;
    target.bottomTv = null;

    this.target = null;
  }
}

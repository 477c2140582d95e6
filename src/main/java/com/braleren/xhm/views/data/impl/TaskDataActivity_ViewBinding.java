/*
 * Assigns the activity's update, back and title TextViews from source, throwing if an id is
 * missing or is not a TextView. unbind clears the three fields and then target, so a second unbind
 * throws.
 */
package com.braleren.xhm.views.data.impl;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class TaskDataActivity_ViewBinding<T extends TaskDataActivity> implements Unbinder {
  protected T target;

  public TaskDataActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.update = finder.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.update = null;
    target.tvNavLeft = null;
    target.tvNavTitle = null;

    this.target = null;
  }
}

/*
 * Hands ButterKnife a TaskStaffListActivity_ViewBinding built from the finder and source, which
 * assigns the target's views.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskStaffListActivity_ViewBinder implements ViewBinder<TaskStaffListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskStaffListActivity target, Object source) {
    return new TaskStaffListActivity_ViewBinding<>(target, finder, source);
  }
}

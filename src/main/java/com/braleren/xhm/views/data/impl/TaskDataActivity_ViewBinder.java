/*
 * Gives ButterKnife a TaskDataActivity_ViewBinding for the activity and source, returned as the
 * Unbinder that later clears those fields.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDataActivity_ViewBinder implements ViewBinder<TaskDataActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskDataActivity target, Object source) {
    return new TaskDataActivity_ViewBinding<>(target, finder, source);
  }
}

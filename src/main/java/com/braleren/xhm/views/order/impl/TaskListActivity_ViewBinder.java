/*
 * Creates a TaskListActivity_ViewBinding for the target, which fills its view fields from source
 * and is returned as the Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListActivity_ViewBinder implements ViewBinder<TaskListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskListActivity target, Object source) {
    return new TaskListActivity_ViewBinding<>(target, finder, source);
  }
}

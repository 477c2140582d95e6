/*
 * Creates the binding that fills a TaskOrderDetailActivity's view fields from the given source and
 * returns it so they can be cleared later.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskOrderDetailActivity_ViewBinder implements ViewBinder<TaskOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskOrderDetailActivity target, Object source) {
    return new TaskOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

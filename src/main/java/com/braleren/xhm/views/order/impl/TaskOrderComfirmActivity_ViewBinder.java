/*
 * Builds a TaskOrderComfirmActivity_ViewBinding, which fills the activity's views and submit click
 * handler from source and serves as its Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskOrderComfirmActivity_ViewBinder implements ViewBinder<TaskOrderComfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskOrderComfirmActivity target, Object source) {
    return new TaskOrderComfirmActivity_ViewBinding<>(target, finder, source);
  }
}

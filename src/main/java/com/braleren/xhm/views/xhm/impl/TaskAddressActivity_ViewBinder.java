/*
 * Gives ButterKnife a TaskAddressActivity_ViewBinding for the target, which finds its views and
 * wires its click handlers.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskAddressActivity_ViewBinder implements ViewBinder<TaskAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskAddressActivity target, Object source) {
    return new TaskAddressActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the view binding for TaskCommentActivity, passing the finder, activity and source to
 * TaskCommentActivity_ViewBinding.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskCommentActivity_ViewBinder implements ViewBinder<TaskCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskCommentActivity target, Object source) {
    return new TaskCommentActivity_ViewBinding<>(target, finder, source);
  }
}

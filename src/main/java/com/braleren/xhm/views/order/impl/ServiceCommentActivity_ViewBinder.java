/*
 * Factory through which ButterKnife's finder-based binding creates the
 * ServiceCommentActivity_ViewBinding for an activity and its view source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceCommentActivity_ViewBinder implements ViewBinder<ServiceCommentActivity> {
  @Override public Unbinder bind(Finder finder, ServiceCommentActivity target, Object source) {
    return new ServiceCommentActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Factory through which ButterKnife's finder-based binding creates the
 * ServiceComfirmActivity_ViewBinding for an activity and its view source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceComfirmActivity_ViewBinder implements ViewBinder<ServiceComfirmActivity> {
  @Override public Unbinder bind(Finder finder, ServiceComfirmActivity target, Object source) {
    return new ServiceComfirmActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife entry point for ServiceOrderDetailActivity: bind creates its ViewBinding, which does
 * the lookups and later unbinds.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceOrderDetailActivity_ViewBinder implements ViewBinder<ServiceOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, ServiceOrderDetailActivity target, Object source) {
    return new ServiceOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife.bind its binder for a ServiceOrderListFragment by returning a new
 * ServiceOrderListFragment_ViewBinding over the given source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceOrderListFragment_ViewBinder implements ViewBinder<ServiceOrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceOrderListFragment target, Object source) {
    return new ServiceOrderListFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife the binding object for ServiceChangePriceActivity by building a
 * ServiceChangePriceActivity_ViewBinding over the given source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceChangePriceActivity_ViewBinder implements ViewBinder<ServiceChangePriceActivity> {
  @Override public Unbinder bind(Finder finder, ServiceChangePriceActivity target, Object source) {
    return new ServiceChangePriceActivity_ViewBinding<>(target, finder, source);
  }
}

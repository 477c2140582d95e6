/*
 * Hands ServiceDetailActivity to ServiceDetailActivity_ViewBinding, which binds its views in the
 * given source and returns the Unbinder that releases them.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceDetailActivity_ViewBinder implements ViewBinder<ServiceDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceDetailActivity target, Object source) {
    return new ServiceDetailActivity_ViewBinding<>(target, finder, source);
  }
}

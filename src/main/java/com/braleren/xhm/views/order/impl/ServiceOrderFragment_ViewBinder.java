/*
 * Gives ButterKnife.bind its binder for a ServiceOrderFragment by returning a new
 * ServiceOrderFragment_ViewBinding built over the given source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceOrderFragment_ViewBinder implements ViewBinder<ServiceOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceOrderFragment target, Object source) {
    return new ServiceOrderFragment_ViewBinding<>(target, finder, source);
  }
}

package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for ServiceSearchActivity; its Unbinder releases the bound views.
 */
public final class ServiceSearchActivity_ViewBinder implements ViewBinder<ServiceSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceSearchActivity target, Object source) {
    return new ServiceSearchActivity_ViewBinding<>(target, finder, source);
  }
}

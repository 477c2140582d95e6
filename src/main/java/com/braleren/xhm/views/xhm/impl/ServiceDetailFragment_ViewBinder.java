/*
 * Hands ServiceDetailFragment to ServiceDetailFragment_ViewBinding, which binds the fragment's
 * views in the given source and returns the Unbinder that releases them.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceDetailFragment_ViewBinder implements ViewBinder<ServiceDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceDetailFragment target, Object source) {
    return new ServiceDetailFragment_ViewBinding<>(target, finder, source);
  }
}

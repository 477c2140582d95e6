/*
 * Creates a ServiceAddressActivity_ViewBinding for the given activity and view source; the
 * returned Unbinder later releases those bindings.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ServiceAddressActivity_ViewBinder implements ViewBinder<ServiceAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceAddressActivity target, Object source) {
    return new ServiceAddressActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the ServiceBuyActivity_ViewBinding that fills the activity's view fields from the given
 * source and returns it as the Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceBuyActivity_ViewBinder extends Object implements ViewBinder<ServiceBuyActivity> {

  @Override
  public Unbinder bind(Finder finder, ServiceBuyActivity target, Object source) {
    return new ServiceBuyActivity_ViewBinding<>(target, finder, source);
  }
}

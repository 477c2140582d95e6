/*
 * Creates an OrderSearchActivity_ViewBinding for the activity and view source, returned as the
 * Unbinder that later clears those view fields.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSearchActivity_ViewBinder implements ViewBinder<OrderSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderSearchActivity target, Object source) {
    return new OrderSearchActivity_ViewBinding<>(target, finder, source);
  }
}

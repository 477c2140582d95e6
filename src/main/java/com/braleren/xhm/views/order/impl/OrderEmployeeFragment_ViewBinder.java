/*
 * Creates an OrderEmployeeFragment_ViewBinding for the fragment, whose constructor binds its
 * views; the returned Unbinder undoes that binding.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderEmployeeFragment_ViewBinder implements ViewBinder<OrderEmployeeFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderEmployeeFragment target, Object source) {
    return new OrderEmployeeFragment_ViewBinding<>(target, finder, source);
  }
}

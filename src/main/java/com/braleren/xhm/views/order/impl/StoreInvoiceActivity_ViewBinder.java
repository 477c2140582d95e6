/*
 * Creates the view binding for StoreInvoiceActivity, handing the finder, activity and source to
 * StoreInvoiceActivity_ViewBinding.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreInvoiceActivity_ViewBinder implements ViewBinder<StoreInvoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreInvoiceActivity target, Object source) {
    return new StoreInvoiceActivity_ViewBinding<>(target, finder, source);
  }
}

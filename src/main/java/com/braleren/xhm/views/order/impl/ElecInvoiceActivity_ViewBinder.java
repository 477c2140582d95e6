/*
 * Lets Butter Knife bind ElecInvoiceActivity: bind just creates the binding object that performs
 * the lookups and serves as the Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ElecInvoiceActivity_ViewBinder implements ViewBinder<ElecInvoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, ElecInvoiceActivity target, Object source) {
    return new ElecInvoiceActivity_ViewBinding<>(target, finder, source);
  }
}

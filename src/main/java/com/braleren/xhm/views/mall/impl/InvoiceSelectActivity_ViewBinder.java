/*
 * Hands ButterKnife a new InvoiceSelectActivity_ViewBinding built from the target activity, finder
 * and source, returned as the Unbinder.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceSelectActivity_ViewBinder implements ViewBinder<InvoiceSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceSelectActivity target, Object source) {
    return new InvoiceSelectActivity_ViewBinding<>(target, finder, source);
  }
}

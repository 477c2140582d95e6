/*
 * ButterKnife binder for InvoiceActivity, returning a new InvoiceActivity_ViewBinding built from
 * the target, finder and source as its Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceActivity_ViewBinder implements ViewBinder<InvoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, InvoiceActivity target, Object source) {
    return new InvoiceActivity_ViewBinding<>(target, finder, source);
  }
}

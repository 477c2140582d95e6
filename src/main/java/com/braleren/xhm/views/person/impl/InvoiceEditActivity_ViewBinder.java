/*
 * Binds an InvoiceEditActivity by constructing its InvoiceEditActivity_ViewBinding, which also
 * serves as the returned Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceEditActivity_ViewBinder implements ViewBinder<InvoiceEditActivity> {
  @Override public Unbinder bind(Finder finder, InvoiceEditActivity target, Object source) {
    return new InvoiceEditActivity_ViewBinding<>(target, finder, source);
  }
}

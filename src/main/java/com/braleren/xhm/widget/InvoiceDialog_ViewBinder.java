/*
 * Hands ButterKnife a factory that binds an InvoiceDialog's views by creating an
 * InvoiceDialog_ViewBinding for the given finder and source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceDialog_ViewBinder implements ViewBinder<InvoiceDialog> {
  @Override public Unbinder bind(Finder finder, InvoiceDialog target, Object source) {
    return new InvoiceDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Meets ButterKnife's ViewBinder contract for InvoiceItemAdapter's holder by returning a binding
 * that fills its name and value fields.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceItemAdapter$ViewHolder_ViewBinder implements ViewBinder<InvoiceItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InvoiceItemAdapter.ViewHolder target, Object source) {
    return new InvoiceItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

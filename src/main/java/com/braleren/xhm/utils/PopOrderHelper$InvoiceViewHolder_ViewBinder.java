package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding an InvoiceViewHolder; lookups happen in the returned object's
 * constructor.
 */
public final class PopOrderHelper$InvoiceViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.InvoiceViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.InvoiceViewHolder target, Object source) {
    return new PopOrderHelper$InvoiceViewHolder_ViewBinding<>(target, finder, source);
  }
}

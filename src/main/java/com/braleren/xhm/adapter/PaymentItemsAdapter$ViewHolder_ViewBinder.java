/*
 * Gives ButterKnife the binding for PaymentItemsAdapter.ViewHolder by creating a
 * PaymentItemsAdapter$ViewHolder_ViewBinding.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentItemsAdapter$ViewHolder_ViewBinder implements ViewBinder<PaymentItemsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PaymentItemsAdapter.ViewHolder target, Object source) {
    return new PaymentItemsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife the binding for PaymentListAdapter.ViewHolder by creating a
 * PaymentListAdapter$ViewHolder_ViewBinding.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentListAdapter$ViewHolder_ViewBinder implements ViewBinder<PaymentListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PaymentListAdapter.ViewHolder target, Object source) {
    return new PaymentListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Supplies ButterKnife with a factory for the payment detail row holder: bind builds the binding
 * object that fills the holder's six text fields and returns it as the Unbinder.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillPaymentDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<BillPaymentDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BillPaymentDetailAdapter.ViewHolder target, Object source) {
    return new BillPaymentDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

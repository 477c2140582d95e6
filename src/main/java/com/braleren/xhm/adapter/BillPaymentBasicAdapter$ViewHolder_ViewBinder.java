/*
 * Supplies ButterKnife with a factory for the basic bill row holder: bind builds the binding
 * object that fills the holder's view fields and returns it as the Unbinder.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillPaymentBasicAdapter$ViewHolder_ViewBinder implements ViewBinder<BillPaymentBasicAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BillPaymentBasicAdapter.ViewHolder target, Object source) {
    return new BillPaymentBasicAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

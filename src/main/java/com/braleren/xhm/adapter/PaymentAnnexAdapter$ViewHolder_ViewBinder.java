/*
 * Creates the view binding for a PaymentAnnexAdapter ViewHolder, which fills the holder's views
 * from source and can later clear them.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentAnnexAdapter$ViewHolder_ViewBinder implements ViewBinder<PaymentAnnexAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PaymentAnnexAdapter.ViewHolder target, Object source) {
    return new PaymentAnnexAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

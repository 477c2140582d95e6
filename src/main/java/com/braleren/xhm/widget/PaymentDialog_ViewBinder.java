/*
 * Hands ButterKnife a PaymentDialog_ViewBinding that fills a PaymentDialog's bound view fields
 * from the given source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentDialog_ViewBinder implements ViewBinder<PaymentDialog> {
  @Override
  public Unbinder bind(Finder finder, PaymentDialog target, Object source) {
    return new PaymentDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Has ButterKnife bind a ReceiptSaleListAdapter.ViewHolder: it builds a ViewBinding that fills the
 * holder's view fields and returns it as the Unbinder.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptSaleListAdapter$ViewHolder_ViewBinder implements ViewBinder<ReceiptSaleListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReceiptSaleListAdapter.ViewHolder target, Object source) {
    return new ReceiptSaleListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

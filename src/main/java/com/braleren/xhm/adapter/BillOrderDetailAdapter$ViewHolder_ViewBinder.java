/*
 * Binds a BillOrderDetailAdapter.ViewHolder by returning a new binding object that fills its three
 * text views and its row layout from the source.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillOrderDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<BillOrderDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BillOrderDetailAdapter.ViewHolder target, Object source) {
    return new BillOrderDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a BillOrderAnnexListAdapter.ViewHolder by creating a binding object that fills its annex
 * title and image-grid fields from the source view, and returns that object as the Unbinder.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillOrderAnnexListAdapter$ViewHolder_ViewBinder implements ViewBinder<BillOrderAnnexListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BillOrderAnnexListAdapter.ViewHolder target, Object source) {
    return new BillOrderAnnexListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

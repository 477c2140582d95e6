package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a PurBuyViewHolder; lookups run in the returned object's constructor.
 */
public final class PopOrderHelper$PurBuyViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.PurBuyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.PurBuyViewHolder target, Object source) {
    return new PopOrderHelper$PurBuyViewHolder_ViewBinding<>(target, finder, source);
  }
}

package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a CancelViewHolder; lookups happen in the returned object's constructor.
 */
public final class PopOrderHelper$CancelViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.CancelViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.CancelViewHolder target, Object source) {
    return new PopOrderHelper$CancelViewHolder_ViewBinding<>(target, finder, source);
  }
}

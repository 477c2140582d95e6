package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a ReceiveViewHolder; lookups happen in the returned object's
 * constructor.
 */
public final class PopOrderHelper$ReceiveViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.ReceiveViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.ReceiveViewHolder target, Object source) {
    return new PopOrderHelper$ReceiveViewHolder_ViewBinding<>(target, finder, source);
  }
}

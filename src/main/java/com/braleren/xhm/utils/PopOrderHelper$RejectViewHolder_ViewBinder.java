package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a RejectViewHolder; lookups run in the returned object's constructor.
 */
public final class PopOrderHelper$RejectViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.RejectViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.RejectViewHolder target, Object source) {
    return new PopOrderHelper$RejectViewHolder_ViewBinding<>(target, finder, source);
  }
}

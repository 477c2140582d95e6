package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a SendViewHolder; lookups run in the returned object's constructor.
 */
public final class PopOrderHelper$SendViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.SendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.SendViewHolder target, Object source) {
    return new PopOrderHelper$SendViewHolder_ViewBinding<>(target, finder, source);
  }
}

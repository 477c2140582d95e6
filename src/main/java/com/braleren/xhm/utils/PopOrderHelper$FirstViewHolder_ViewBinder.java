package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a FirstViewHolder; lookups run in the returned object's constructor.
 */
public final class PopOrderHelper$FirstViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.FirstViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.FirstViewHolder target, Object source) {
    return new PopOrderHelper$FirstViewHolder_ViewBinding<>(target, finder, source);
  }
}

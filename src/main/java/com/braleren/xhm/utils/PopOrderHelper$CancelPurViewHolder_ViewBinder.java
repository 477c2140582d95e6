package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a CancelPurViewHolder; the returned object looks up all its fields at
 * once.
 */
public final class PopOrderHelper$CancelPurViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.CancelPurViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.CancelPurViewHolder target, Object source) {
    return new PopOrderHelper$CancelPurViewHolder_ViewBinding<>(target, finder, source);
  }
}

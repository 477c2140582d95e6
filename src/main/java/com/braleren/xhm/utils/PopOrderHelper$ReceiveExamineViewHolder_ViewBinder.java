package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point for binding a ReceiveExamineViewHolder; lookups run in the returned object's
 * constructor.
 */
public final class PopOrderHelper$ReceiveExamineViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.ReceiveExamineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.ReceiveExamineViewHolder target, Object source) {
    return new PopOrderHelper$ReceiveExamineViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binder that ButterKnife looks up by this exact class name when BackExamineViewHolder binds
 * itself. bind builds the matching ViewBinding, which does every view lookup at once and is
 * returned as the Unbinder.
 */
package com.braleren.xhm.utils;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopOrderHelper$BackExamineViewHolder_ViewBinder implements ViewBinder<PopOrderHelper.BackExamineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PopOrderHelper.BackExamineViewHolder target, Object source) {
    return new PopOrderHelper$BackExamineViewHolder_ViewBinding<>(target, finder, source);
  }
}

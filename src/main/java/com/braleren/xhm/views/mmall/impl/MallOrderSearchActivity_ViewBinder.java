/*
 * Gives ButterKnife the binding for MallOrderSearchActivity by constructing
 * MallOrderSearchActivity_ViewBinding, which does the wiring and returns itself as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderSearchActivity_ViewBinder implements ViewBinder<MallOrderSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, MallOrderSearchActivity target, Object source) {
    return new MallOrderSearchActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a MallTypeChildFragment by creating its MallTypeChildFragment_ViewBinding,
 * which it returns as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallTypeChildFragment_ViewBinder implements ViewBinder<MallTypeChildFragment> {
  @Override
  public Unbinder bind(Finder finder, MallTypeChildFragment target, Object source) {
    return new MallTypeChildFragment_ViewBinding<>(target, finder, source);
  }
}

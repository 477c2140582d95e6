/*
 * Gives ButterKnife the binding for MallOrderPaySelectFragment by constructing
 * MallOrderPaySelectFragment_ViewBinding, which does the wiring and returns itself as the
 * Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderPaySelectFragment_ViewBinder implements ViewBinder<MallOrderPaySelectFragment> {
  @Override
  public Unbinder bind(Finder finder, MallOrderPaySelectFragment target, Object source) {
    return new MallOrderPaySelectFragment_ViewBinding<>(target, finder, source);
  }
}

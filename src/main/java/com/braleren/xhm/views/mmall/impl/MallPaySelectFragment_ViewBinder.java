/*
 * Gives ButterKnife a factory that binds a MallPaySelectFragment to a source by building a
 * MallPaySelectFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallPaySelectFragment_ViewBinder implements ViewBinder<MallPaySelectFragment> {
  @Override
  public Unbinder bind(Finder finder, MallPaySelectFragment target, Object source) {
    return new MallPaySelectFragment_ViewBinding<>(target, finder, source);
  }
}

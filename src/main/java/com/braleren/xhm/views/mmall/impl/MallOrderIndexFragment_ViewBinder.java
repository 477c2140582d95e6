/*
 * Builds the MallOrderIndexFragment view binding and returns it so the caller can release the tab
 * layout and pager later.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderIndexFragment_ViewBinder implements ViewBinder<MallOrderIndexFragment> {
  @Override
  public Unbinder bind(Finder finder, MallOrderIndexFragment target, Object source) {
    return new MallOrderIndexFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds the MallOrderHomeFragment view binding and returns it so the caller can later unbind the
 * fragment's views.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderHomeFragment_ViewBinder implements ViewBinder<MallOrderHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, MallOrderHomeFragment target, Object source) {
    return new MallOrderHomeFragment_ViewBinding<>(target, finder, source);
  }
}

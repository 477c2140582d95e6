/*
 * Binds a MallOrderFragment's views by building its view binding and returning it as the Unbinder
 * for later release.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderFragment_ViewBinder implements ViewBinder<MallOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, MallOrderFragment target, Object source) {
    return new MallOrderFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Returns a new MallHomeActivity_ViewBinding for the given activity and source, as the Unbinder
 * that clears it.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallHomeActivity_ViewBinder implements ViewBinder<MallHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, MallHomeActivity target, Object source) {
    return new MallHomeActivity_ViewBinding<>(target, finder, source);
  }
}

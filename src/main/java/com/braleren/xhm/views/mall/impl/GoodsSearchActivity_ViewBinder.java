/*
 * Gives ButterKnife the entry point for a GoodsSearchActivity: bind wraps finder, activity and
 * source in a new GoodsSearchActivity_ViewBinding and returns it.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsSearchActivity_ViewBinder implements ViewBinder<GoodsSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsSearchActivity target, Object source) {
    return new GoodsSearchActivity_ViewBinding<>(target, finder, source);
  }
}

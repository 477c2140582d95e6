/*
 * Gives ButterKnife the entry point for a GoodsDetailActivity: bind wraps finder, activity and
 * source in a new GoodsDetailActivity_ViewBinding and returns it.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}

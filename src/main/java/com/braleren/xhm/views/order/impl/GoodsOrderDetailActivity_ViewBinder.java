/*
 * Gives ButterKnife a GoodsOrderDetailActivity_ViewBinding, which binds the activity's @BindView
 * fields and @OnClick handlers from the given source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsOrderDetailActivity_ViewBinder implements ViewBinder<GoodsOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsOrderDetailActivity target, Object source) {
    return new GoodsOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife calls this factory to bind a DiscountGoodsActivity. It returns a binding that fills
 * the activity's four view fields and later clears them.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountGoodsActivity_ViewBinder implements ViewBinder<DiscountGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscountGoodsActivity target, Object source) {
    return new DiscountGoodsActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands ButterKnife a HotGoodsActivity_ViewBinding, which fills the activity's bound view fields
 * from the given source.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGoodsActivity_ViewBinder implements ViewBinder<HotGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, HotGoodsActivity target, Object source) {
    return new HotGoodsActivity_ViewBinding<>(target, finder, source);
  }
}

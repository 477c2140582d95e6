/*
 * Entry point ButterKnife uses for ReplaceGoodsActivity: bind returns a
 * ReplaceGoodsActivity_ViewBinding, which does the lookups and listener wiring, as the Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplaceGoodsActivity_ViewBinder implements ViewBinder<ReplaceGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReplaceGoodsActivity target, Object source) {
    return new ReplaceGoodsActivity_ViewBinding<>(target, finder, source);
  }
}

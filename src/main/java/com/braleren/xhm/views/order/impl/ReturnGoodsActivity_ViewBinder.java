/*
 * Gives ButterKnife the binding object for ReturnGoodsActivity by building a
 * ReturnGoodsActivity_ViewBinding over the given source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReturnGoodsActivity_ViewBinder implements ViewBinder<ReturnGoodsActivity> {
  @Override public Unbinder bind(Finder finder, ReturnGoodsActivity target, Object source) {
    return new ReturnGoodsActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife factory that binds a MallOrderBackGoodsActivity by returning a new
 * MallOrderBackGoodsActivity_ViewBinding as its Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderBackGoodsActivity_ViewBinder implements ViewBinder<MallOrderBackGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, MallOrderBackGoodsActivity target, Object source) {
    return new MallOrderBackGoodsActivity_ViewBinding<>(target, finder, source);
  }
}

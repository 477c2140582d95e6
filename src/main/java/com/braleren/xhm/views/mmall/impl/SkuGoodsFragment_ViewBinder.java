/*
 * Hands the view-binding library a factory whose bind builds a SkuGoodsFragment_ViewBinding and
 * returns it as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkuGoodsFragment_ViewBinder implements ViewBinder<SkuGoodsFragment> {
  @Override
  public Unbinder bind(Finder finder, SkuGoodsFragment target, Object source) {
    return new SkuGoodsFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a MallGoodsSearchResultActivity by building the binding object that finds
 * its views and later releases them.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallGoodsSearchResultActivity_ViewBinder implements ViewBinder<MallGoodsSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MallGoodsSearchResultActivity target, Object source) {
    return new MallGoodsSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}

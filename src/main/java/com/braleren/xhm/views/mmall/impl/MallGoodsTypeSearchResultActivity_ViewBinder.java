/*
 * Lets ButterKnife bind a MallGoodsTypeSearchResultActivity by building its binding object from
 * the given finder, target and source.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallGoodsTypeSearchResultActivity_ViewBinder implements ViewBinder<MallGoodsTypeSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MallGoodsTypeSearchResultActivity target, Object source) {
    return new MallGoodsTypeSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}

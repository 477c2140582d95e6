/*
 * Lets ButterKnife bind GoodsBuyActivity by handing back a GoodsBuyActivity_ViewBinding built for
 * that target and source.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsBuyActivity_ViewBinder implements ViewBinder<GoodsBuyActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsBuyActivity target, Object source) {
    return new GoodsBuyActivity_ViewBinding<>(target, finder, source);
  }
}

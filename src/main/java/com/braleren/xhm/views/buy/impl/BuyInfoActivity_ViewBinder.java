/*
 * Entry point ButterKnife uses to bind a BuyInfoActivity; it returns a binding that fills the
 * activity's view fields from the given source.
 */
package com.braleren.xhm.views.buy.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyInfoActivity_ViewBinder implements ViewBinder<BuyInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyInfoActivity target, Object source) {
    return new BuyInfoActivity_ViewBinding<>(target, finder, source);
  }
}

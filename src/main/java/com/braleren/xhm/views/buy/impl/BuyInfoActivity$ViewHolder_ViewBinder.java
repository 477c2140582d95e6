/*
 * Entry point ButterKnife uses to bind a BuyInfoActivity.ViewHolder; it returns a binding that
 * fills the holder's view fields from the given source and can later clear them.
 */
package com.braleren.xhm.views.buy.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyInfoActivity$ViewHolder_ViewBinder implements ViewBinder<BuyInfoActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BuyInfoActivity.ViewHolder target, Object source) {
    return new BuyInfoActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

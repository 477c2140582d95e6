/*
 * Gives ButterKnife a factory that binds a MallPurchaseAddrActivity to a source by building a
 * MallPurchaseAddrActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallPurchaseAddrActivity_ViewBinder implements ViewBinder<MallPurchaseAddrActivity> {
  @Override
  public Unbinder bind(Finder finder, MallPurchaseAddrActivity target, Object source) {
    return new MallPurchaseAddrActivity_ViewBinding<>(target, finder, source);
  }
}

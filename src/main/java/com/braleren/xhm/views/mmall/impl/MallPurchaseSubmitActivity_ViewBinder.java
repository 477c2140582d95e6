/*
 * Creates the activity's ButterKnife view binding from a finder and a source, and returns it as
 * the Unbinder that later clears it.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallPurchaseSubmitActivity_ViewBinder implements ViewBinder<MallPurchaseSubmitActivity> {
  @Override
  public Unbinder bind(Finder finder, MallPurchaseSubmitActivity target,
      Object source) {
    return new MallPurchaseSubmitActivity_ViewBinding<>(target, finder, source);
  }
}

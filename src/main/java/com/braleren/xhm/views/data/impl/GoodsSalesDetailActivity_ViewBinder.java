/*
 * Creates a new GoodsSalesDetailActivity_ViewBinding for the given activity and source on every
 * bind call, returned as its Unbinder.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsSalesDetailActivity_ViewBinder implements ViewBinder<GoodsSalesDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsSalesDetailActivity target, Object source) {
    return new GoodsSalesDetailActivity_ViewBinding<>(target, finder, source);
  }
}

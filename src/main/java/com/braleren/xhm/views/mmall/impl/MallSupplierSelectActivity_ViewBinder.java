/*
 * Lets ButterKnife bind a MallSupplierSelectActivity by creating its
 * MallSupplierSelectActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallSupplierSelectActivity_ViewBinder implements ViewBinder<MallSupplierSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, MallSupplierSelectActivity target, Object source) {
    return new MallSupplierSelectActivity_ViewBinding<>(target, finder, source);
  }
}

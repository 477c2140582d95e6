/*
 * Supplies ButterKnife's binder for ReceiptOperateActivity; bind returns a new
 * ReceiptOperateActivity_ViewBinding made from the target, finder and source as the Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptOperateActivity_ViewBinder implements ViewBinder<ReceiptOperateActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceiptOperateActivity target, Object source) {
    return new ReceiptOperateActivity_ViewBinding<>(target, finder, source);
  }
}

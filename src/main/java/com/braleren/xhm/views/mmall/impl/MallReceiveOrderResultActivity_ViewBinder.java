/*
 * Creates MallReceiveOrderResultActivity's ButterKnife view binding from a finder and a source,
 * and returns it as the Unbinder that later clears those views.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallReceiveOrderResultActivity_ViewBinder implements ViewBinder<MallReceiveOrderResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MallReceiveOrderResultActivity target,
      Object source) {
    return new MallReceiveOrderResultActivity_ViewBinding<>(target, finder, source);
  }
}

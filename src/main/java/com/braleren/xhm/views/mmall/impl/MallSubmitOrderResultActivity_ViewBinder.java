/*
 * Lets ButterKnife bind a MallSubmitOrderResultActivity by creating its
 * MallSubmitOrderResultActivity_ViewBinding. That binding is returned as the Unbinder, which later
 * releases the views.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallSubmitOrderResultActivity_ViewBinder implements ViewBinder<MallSubmitOrderResultActivity> {
  @Override
  public Unbinder bind(Finder finder, MallSubmitOrderResultActivity target, Object source) {
    return new MallSubmitOrderResultActivity_ViewBinding<>(target, finder, source);
  }
}

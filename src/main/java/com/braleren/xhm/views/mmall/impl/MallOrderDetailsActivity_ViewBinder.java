/*
 * Creates the view binding for a MallOrderDetailsActivity and returns it as the Unbinder the
 * caller keeps for releasing the views.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderDetailsActivity_ViewBinder implements ViewBinder<MallOrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, MallOrderDetailsActivity target, Object source) {
    return new MallOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Returns a GoodsRunningActivity_ViewBinding, whose constructor binds the activity's views and
 * back click; the result is the Unbinder that undoes it.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsRunningActivity_ViewBinder implements ViewBinder<GoodsRunningActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsRunningActivity target, Object source) {
    return new GoodsRunningActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point for GoodsChildorderActivity; bind only constructs a
 * GoodsChildorderActivity_ViewBinding, which does the view lookups.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsChildorderActivity_ViewBinder implements ViewBinder<GoodsChildorderActivity> {
  @Override public Unbinder bind(Finder finder, GoodsChildorderActivity target, Object source) {
    return new GoodsChildorderActivity_ViewBinding<>(target, finder, source);
  }
}

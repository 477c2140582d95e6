/*
 * Butter Knife entry point for MallGoodsDetailsActivity: bind builds a
 * MallGoodsDetailsActivity_ViewBinding, whose constructor does all lookups and click wiring, and
 * returns it as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallGoodsDetailsActivity_ViewBinder implements ViewBinder<MallGoodsDetailsActivity> {
  @Override public Unbinder bind(Finder finder, MallGoodsDetailsActivity target, Object source) {
    return new MallGoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}

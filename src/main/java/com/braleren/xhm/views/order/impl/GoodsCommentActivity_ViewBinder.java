/*
 * Butter Knife entry point for GoodsCommentActivity; bind only creates a
 * GoodsCommentActivity_ViewBinding for the given source.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsCommentActivity_ViewBinder implements ViewBinder<GoodsCommentActivity> {
  @Override public Unbinder bind(Finder finder, GoodsCommentActivity target, Object source) {
    return new GoodsCommentActivity_ViewBinding<>(target, finder, source);
  }
}

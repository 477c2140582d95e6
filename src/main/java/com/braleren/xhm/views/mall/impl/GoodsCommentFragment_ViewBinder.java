/*
 * Gives ButterKnife the entry point for a GoodsCommentFragment: bind wraps finder, fragment and
 * source in a new GoodsCommentFragment_ViewBinding and returns it.
 */
package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsCommentFragment_ViewBinder implements ViewBinder<GoodsCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsCommentFragment target, Object source) {
    return new GoodsCommentFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands the fragment to a new GoodsOrderFragment_ViewBinding, whose constructor does every lookup;
 * the returned Unbinder clears them later.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsOrderFragment_ViewBinder implements ViewBinder<GoodsOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsOrderFragment target, Object source) {
    return new GoodsOrderFragment_ViewBinding<>(target, finder, source);
  }
}

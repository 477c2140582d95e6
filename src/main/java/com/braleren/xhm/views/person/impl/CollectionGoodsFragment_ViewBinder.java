/*
 * Gives ButterKnife the way to bind a CollectionGoodsFragment: each bind call wraps the target,
 * finder and source in a new CollectionGoodsFragment_ViewBinding.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionGoodsFragment_ViewBinder implements ViewBinder<CollectionGoodsFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectionGoodsFragment target, Object source) {
    return new CollectionGoodsFragment_ViewBinding<>(target, finder, source);
  }
}

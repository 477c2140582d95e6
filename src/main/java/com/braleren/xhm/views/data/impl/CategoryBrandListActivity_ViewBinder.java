/*
 * Connects ButterKnife to CategoryBrandListActivity by creating a
 * CategoryBrandListActivity_ViewBinding for the given target and view source and returning it as
 * the Unbinder.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryBrandListActivity_ViewBinder implements ViewBinder<CategoryBrandListActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoryBrandListActivity target, Object source) {
    return new CategoryBrandListActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the bindings for a BrandListActivity by passing the finder, target and source to
 * BrandListActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandListActivity_ViewBinder implements ViewBinder<BrandListActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandListActivity target, Object source) {
    return new BrandListActivity_ViewBinding<>(target, finder, source);
  }
}

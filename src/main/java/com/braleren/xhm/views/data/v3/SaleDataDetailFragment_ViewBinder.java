/*
 * Gives ButterKnife a factory for SaleDataDetailFragment: bind builds a
 * SaleDataDetailFragment_ViewBinding over the given source and returns it as the Unbinder.
 */
package com.braleren.xhm.views.data.v3;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SaleDataDetailFragment_ViewBinder implements ViewBinder<SaleDataDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, SaleDataDetailFragment target, Object source) {
    return new SaleDataDetailFragment_ViewBinding<>(target, finder, source);
  }
}

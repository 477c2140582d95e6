/*
 * ButterKnife calls bind to attach a BrandSelectActivity; it returns the matching binding, whose
 * unbind later clears the view fields.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandSelectActivity_ViewBinder implements ViewBinder<BrandSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandSelectActivity target, Object source) {
    return new BrandSelectActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife calls bind to attach a BrandListStaffActivity; it returns the matching binding,
 * whose unbind later releases the views.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandListStaffActivity_ViewBinder implements ViewBinder<BrandListStaffActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandListStaffActivity target, Object source) {
    return new BrandListStaffActivity_ViewBinding<>(target, finder, source);
  }
}

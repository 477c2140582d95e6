/*
 * Butter Knife binder for SellerListByFloorActivity; each bind call returns a new
 * SellerListByFloorActivity_ViewBinding that fills the activity's view fields.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellerListByFloorActivity_ViewBinder implements ViewBinder<SellerListByFloorActivity> {
  @Override
  public Unbinder bind(Finder finder, SellerListByFloorActivity target, Object source) {
    return new SellerListByFloorActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects ButterKnife's bind call to SellerListActivity_ViewBinding, creating one binding object
 * for each activity and view source passed in.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellerListActivity_ViewBinder implements ViewBinder<SellerListActivity> {
  @Override
  public Unbinder bind(Finder finder, SellerListActivity target, Object source) {
    return new SellerListActivity_ViewBinding<>(target, finder, source);
  }
}

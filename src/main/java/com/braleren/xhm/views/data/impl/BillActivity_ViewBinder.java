/*
 * Gives ButterKnife a binder for BillActivity; each bind call creates a BillActivity_ViewBinding
 * for the given target, finder and source.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillActivity_ViewBinder implements ViewBinder<BillActivity> {
  @Override
  public Unbinder bind(Finder finder, BillActivity target, Object source) {
    return new BillActivity_ViewBinding<>(target, finder, source);
  }
}

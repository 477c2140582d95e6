/*
 * ButterKnife entry point for PricingActivity: bind wraps the target and view source in a new
 * PricingActivity_ViewBinding, whose unbind later clears them.
 */
package com.braleren.xhm.views.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PricingActivity_ViewBinder implements ViewBinder<PricingActivity> {
  @Override
  public Unbinder bind(Finder finder, PricingActivity target, Object source) {
    return new PricingActivity_ViewBinding<>(target, finder, source);
  }
}

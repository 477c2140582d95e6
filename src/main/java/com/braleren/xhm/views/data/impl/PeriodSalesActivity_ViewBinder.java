/*
 * Provides ButterKnife's ViewBinder for PeriodSalesActivity by building a
 * PeriodSalesActivity_ViewBinding for the target and source and returning it as the Unbinder.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeriodSalesActivity_ViewBinder implements ViewBinder<PeriodSalesActivity> {
  @Override
  public Unbinder bind(Finder finder, PeriodSalesActivity target, Object source) {
    return new PeriodSalesActivity_ViewBinding<>(target, finder, source);
  }
}

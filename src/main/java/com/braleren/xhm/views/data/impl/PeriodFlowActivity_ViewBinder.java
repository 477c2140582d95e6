/*
 * Lets ButterKnife bind PeriodFlowActivity's annotated views by creating a
 * PeriodFlowActivity_ViewBinding for the given target, finder and source.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeriodFlowActivity_ViewBinder implements ViewBinder<PeriodFlowActivity> {
  @Override
  public Unbinder bind(Finder finder, PeriodFlowActivity target, Object source) {
    return new PeriodFlowActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a PassengerFlowActivity by creating a binding object whose constructor
 * performs every view lookup.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerFlowActivity_ViewBinder implements ViewBinder<PassengerFlowActivity> {
  @Override
  public Unbinder bind(Finder finder, PassengerFlowActivity target, Object source) {
    return new PassengerFlowActivity_ViewBinding<>(target, finder, source);
  }
}

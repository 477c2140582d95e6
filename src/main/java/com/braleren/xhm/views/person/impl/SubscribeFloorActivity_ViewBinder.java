/*
 * Builds a SubscribeFloorActivity_ViewBinding for the given target; its constructor binds the
 * views, and the returned Unbinder releases them.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeFloorActivity_ViewBinder implements ViewBinder<com.braleren.xhm.views.person.impl.SubscribeFloorActivity> {

  @Override
  public Unbinder bind(
      Finder finder,
      com.braleren.xhm.views.person.impl.SubscribeFloorActivity target,
      Object source
  ) {
    return new SubscribeFloorActivity_ViewBinding<>(target, finder, source);
  }
}

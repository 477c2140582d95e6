/*
 * Creates a new LocalFloorSubscribeDataFragment_ViewBinding for the given fragment and source on
 * every bind call, returned as its Unbinder.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalFloorSubscribeDataFragment_ViewBinder implements ViewBinder<LocalFloorSubscribeDataFragment> {
  @Override
  public Unbinder bind(Finder finder, LocalFloorSubscribeDataFragment target, Object source) {
    return new LocalFloorSubscribeDataFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates a new LocalFloorFragment_ViewBinding for the given fragment and source on every bind
 * call.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalFloorFragment_ViewBinder implements ViewBinder<LocalFloorFragment> {
  @Override
  public Unbinder bind(Finder finder, LocalFloorFragment target, Object source) {
    return new LocalFloorFragment_ViewBinding<>(target, finder, source);
  }
}

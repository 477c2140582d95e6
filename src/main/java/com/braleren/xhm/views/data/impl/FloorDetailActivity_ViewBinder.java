/*
 * Returns a new FloorDetailActivity_ViewBinding, whose constructor performs the view lookups and
 * click wiring; the returned Unbinder undoes them.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FloorDetailActivity_ViewBinder implements ViewBinder<FloorDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FloorDetailActivity target, Object source) {
    return new FloorDetailActivity_ViewBinding<>(target, finder, source);
  }
}

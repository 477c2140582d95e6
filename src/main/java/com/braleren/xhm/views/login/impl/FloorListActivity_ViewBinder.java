/*
 * Creates a FloorListActivity_ViewBinding for the given activity and view source and hands it back
 * as its Unbinder.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FloorListActivity_ViewBinder implements ViewBinder<FloorListActivity> {
  @Override public Unbinder bind(Finder finder, FloorListActivity target, Object source) {
    return new FloorListActivity_ViewBinding<>(target, finder, source);
  }
}

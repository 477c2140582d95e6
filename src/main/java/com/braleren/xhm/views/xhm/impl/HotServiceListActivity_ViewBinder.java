/*
 * Hands Butter Knife a HotServiceListActivity_ViewBinding for each bind request; that object sets
 * the activity's view fields and is returned for later unbinding.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotServiceListActivity_ViewBinder implements ViewBinder<HotServiceListActivity> {
  @Override
  public Unbinder bind(Finder finder, HotServiceListActivity target, Object source) {
    return new HotServiceListActivity_ViewBinding<>(target, finder, source);
  }
}

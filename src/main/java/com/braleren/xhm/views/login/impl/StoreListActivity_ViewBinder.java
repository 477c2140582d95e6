/*
 * Butter Knife binder for StoreListActivity; each bind call returns a new
 * StoreListActivity_ViewBinding built from the target, finder and source.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreListActivity_ViewBinder implements ViewBinder<StoreListActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreListActivity target, Object source) {
    return new StoreListActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a SubscribeBrandActivity by creating its SubscribeBrandActivity_ViewBinding for the given
 * finder and source, and returns it as the Unbinder that releases those views.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeBrandActivity_ViewBinder implements ViewBinder<SubscribeBrandActivity> {
  @Override
  public Unbinder bind(Finder finder, SubscribeBrandActivity target, Object source) {
    return new SubscribeBrandActivity_ViewBinding<>(target, finder, source);
  }
}

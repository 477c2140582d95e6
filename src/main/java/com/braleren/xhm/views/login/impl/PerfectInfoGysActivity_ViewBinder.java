/*
 * Hands ButterKnife a PerfectInfoGysActivity_ViewBinding for the target activity; the returned
 * Unbinder later clears those bindings.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Declared final and stateless: each bind call creates a new binding and keeps no reference to it.
 */
public final class PerfectInfoGysActivity_ViewBinder
    implements ViewBinder<PerfectInfoGysActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectInfoGysActivity target, Object source) {
    return new PerfectInfoGysActivity_ViewBinding<>(target, finder, source);
  }
}

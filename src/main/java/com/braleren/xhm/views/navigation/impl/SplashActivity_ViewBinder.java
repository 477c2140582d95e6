/*
 * Factory the binding library calls for SplashActivity; bind returns a new
 * SplashActivity_ViewBinding as the activity's Unbinder.
 */
package com.braleren.xhm.views.navigation.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivity_ViewBinding<>(target, finder, source);
  }
}

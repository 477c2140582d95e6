/*
 * Provides ButterKnife's binder for the supplier sub-account screen by creating its view binding
 * for the target activity and source.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectInfoSubGysActivity_ViewBinder implements ViewBinder<PerfectInfoSubGysActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectInfoSubGysActivity target, Object source) {
    return new PerfectInfoSubGysActivity_ViewBinding<>(target, finder, source);
  }
}

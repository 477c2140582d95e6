/*
 * Builds a PerfectInfoChildActivity_ViewBinding from target, finder and source and returns it as
 * the Unbinder for that activity.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectInfoChildActivity_ViewBinder implements ViewBinder<PerfectInfoChildActivity> {

  @Override
  public Unbinder bind(Finder finder, PerfectInfoChildActivity target, Object source) {
    return new PerfectInfoChildActivity_ViewBinding<PerfectInfoChildActivity>(target, finder, source);
  }
}

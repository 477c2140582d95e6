/*
 * Binds `PerfectInfoChildActivity` views by returning a `PerfectInfoChildActivity_ViewBinding`
 * created from the target, finder and source handed in.
 */
package com.braleren.xhm.views.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectInfoChildActivity_ViewBinder implements ViewBinder<PerfectInfoChildActivity> {
  @Override
  public Unbinder bind(Finder finder, PerfectInfoChildActivity target, Object source) {
    return new PerfectInfoChildActivity_ViewBinding<>(target, finder, source);
  }
}

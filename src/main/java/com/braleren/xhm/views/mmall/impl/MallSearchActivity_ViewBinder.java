/*
 * Binds a MallSearchActivity by constructing its binding object, which performs every view lookup
 * and is returned as the Unbinder that later releases them.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallSearchActivity_ViewBinder implements ViewBinder<MallSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, MallSearchActivity target, Object source) {
    return new MallSearchActivity_ViewBinding<>(target, finder, source);
  }
}

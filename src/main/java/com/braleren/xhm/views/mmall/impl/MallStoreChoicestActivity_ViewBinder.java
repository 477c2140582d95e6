/*
 * Binds a MallStoreChoicestActivity by constructing its binding object, which does the view
 * lookups and is returned as the Unbinder used to release them.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallStoreChoicestActivity_ViewBinder implements ViewBinder<MallStoreChoicestActivity> {
  @Override
  public Unbinder bind(Finder finder, MallStoreChoicestActivity target, Object source) {
    return new MallStoreChoicestActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binder entry for MallActivity: each bind call returns a new MallActivity_ViewBinding, which does
 * the lookups and later the unbinding.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallActivity_ViewBinder implements ViewBinder<MallActivity> {
  @Override
  public Unbinder bind(Finder finder, MallActivity target, Object source) {
    return new MallActivity_ViewBinding<>(target, finder, source);
  }
}

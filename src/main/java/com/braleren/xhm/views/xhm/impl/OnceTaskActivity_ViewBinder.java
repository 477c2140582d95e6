/*
 * Binder entry for OnceTaskActivity: each bind call returns a new OnceTaskActivity_ViewBinding,
 * which does the lookups and the unbinding.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnceTaskActivity_ViewBinder implements ViewBinder<OnceTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, OnceTaskActivity target, Object source) {
    return new OnceTaskActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binder entry for MultipleTaskActivity: each bind call returns a new
 * MultipleTaskActivity_ViewBinding, which does the lookups and later the unbinding.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultipleTaskActivity_ViewBinder implements ViewBinder<MultipleTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, MultipleTaskActivity target, Object source) {
    return new MultipleTaskActivity_ViewBinding<>(target, finder, source);
  }
}

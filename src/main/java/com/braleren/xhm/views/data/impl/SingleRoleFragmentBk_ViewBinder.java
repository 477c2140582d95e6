/*
 * Hands binding of a SingleRoleFragmentBk to a new SingleRoleFragmentBk_ViewBinding, which is
 * returned as the Unbinder that releases its views later.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleRoleFragmentBk_ViewBinder implements ViewBinder<SingleRoleFragmentBk> {
  @Override public Unbinder bind(Finder finder, SingleRoleFragmentBk target, Object source) {
    return new SingleRoleFragmentBk_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands ButterKnife a SingleRoleFragment_ViewBinding for the given fragment and source, returned
 * as the Unbinder that later clears those bindings.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleRoleFragment_ViewBinder implements ViewBinder<SingleRoleFragment> {
  @Override
  public Unbinder bind(Finder finder, SingleRoleFragment target, Object source) {
    return new SingleRoleFragment_ViewBinding<>(target, finder, source);
  }
}

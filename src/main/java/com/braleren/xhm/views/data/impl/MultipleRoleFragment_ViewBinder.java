/*
 * Supplies the Unbinder for a MultipleRoleFragment by building the binding class that fills its
 * tab layout and pager fields.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultipleRoleFragment_ViewBinder implements ViewBinder<MultipleRoleFragment> {
  @Override
  public Unbinder bind(Finder finder, MultipleRoleFragment target, Object source) {
    return new MultipleRoleFragment_ViewBinding<>(target, finder, source);
  }
}

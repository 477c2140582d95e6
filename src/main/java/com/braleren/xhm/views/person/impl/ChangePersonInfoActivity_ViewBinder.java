/*
 * Creates the bindings for a ChangePersonInfoActivity by passing the finder, target and source to
 * ChangePersonInfoActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePersonInfoActivity_ViewBinder implements ViewBinder<ChangePersonInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePersonInfoActivity target, Object source) {
    return new ChangePersonInfoActivity_ViewBinding<>(target, finder, source);
  }
}

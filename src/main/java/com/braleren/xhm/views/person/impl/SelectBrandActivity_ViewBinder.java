/*
 * Binds a SelectBrandActivity by handing target, finder and source to a new
 * SelectBrandActivity_ViewBinding and returning it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBrandActivity_ViewBinder implements ViewBinder<SelectBrandActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectBrandActivity target, Object source) {
    return new SelectBrandActivity_ViewBinding<>(target, finder, source);
  }
}

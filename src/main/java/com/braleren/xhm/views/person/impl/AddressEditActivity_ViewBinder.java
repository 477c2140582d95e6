/*
 * Lets ButterKnife create an AddressEditActivity_ViewBinding for the activity and return it as the
 * Unbinder that later releases the views.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressEditActivity_ViewBinder implements ViewBinder<AddressEditActivity> {
  @Override public Unbinder bind(Finder finder, AddressEditActivity target, Object source) {
    return new AddressEditActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Factory the binding library calls for NavigationActivity; bind returns a
 * NavigationActivity_ViewBinding that has already filled the activity's view fields.
 */
package com.braleren.xhm.views.navigation.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavigationActivity_ViewBinder implements ViewBinder<NavigationActivity> {
  @Override
  public Unbinder bind(Finder finder, NavigationActivity target, Object source) {
    return new NavigationActivity_ViewBinding<>(target, finder, source);
  }
}

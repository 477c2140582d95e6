/*
 * Creates the MyJfActivity_ViewBinding that binds MyJfActivity's views and returns it as the
 * Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJfActivity_ViewBinder implements ViewBinder<MyJfActivity> {
  @Override
  public Unbinder bind(Finder finder, MyJfActivity target, Object source) {
    return new MyJfActivity_ViewBinding<>(target, finder, source);
  }
}

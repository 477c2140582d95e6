/*
 * Connects ButterKnife to MyStaffActivity by returning a MyStaffActivity_ViewBinding built for the
 * given target and source.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyStaffActivity_ViewBinder implements ViewBinder<MyStaffActivity> {
  @Override public Unbinder bind(Finder finder, MyStaffActivity target, Object source) {
    return new MyStaffActivity_ViewBinding<>(target, finder, source);
  }
}

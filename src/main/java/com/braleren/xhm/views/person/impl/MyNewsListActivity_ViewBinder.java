/*
 * Connects ButterKnife to MyNewsListActivity by returning a MyNewsListActivity_ViewBinding that
 * fills the activity's view fields from source.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNewsListActivity_ViewBinder implements ViewBinder<MyNewsListActivity> {
  @Override public Unbinder bind(Finder finder, MyNewsListActivity target, Object source) {
    return new MyNewsListActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects ButterKnife to MyNewsDetailActivity by returning a MyNewsDetailActivity_ViewBinding
 * that fills the activity's view fields from source.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNewsDetailActivity_ViewBinder implements ViewBinder<MyNewsDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyNewsDetailActivity target, Object source) {
    return new MyNewsDetailActivity_ViewBinding<>(target, finder, source);
  }
}

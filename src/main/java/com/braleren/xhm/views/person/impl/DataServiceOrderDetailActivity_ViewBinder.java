/*
 * Implements ButterKnife's ViewBinder for the activity: bind builds a
 * DataServiceOrderDetailActivity_ViewBinding, which looks up the views and serves as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataServiceOrderDetailActivity_ViewBinder implements ViewBinder<DataServiceOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DataServiceOrderDetailActivity target, Object source) {
    return new DataServiceOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

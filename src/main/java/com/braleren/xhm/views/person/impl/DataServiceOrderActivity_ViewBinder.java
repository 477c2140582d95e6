/*
 * Tells ButterKnife how to bind DataServiceOrderActivity: each bind call returns a new
 * DataServiceOrderActivity_ViewBinding for the given source.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataServiceOrderActivity_ViewBinder implements ViewBinder<DataServiceOrderActivity> {
  @Override public Unbinder bind(Finder finder, DataServiceOrderActivity target, Object source) {
    return new DataServiceOrderActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * The binder that ButterKnife.bind uses for DataShareActivity; bind creates a
 * DataShareActivity_ViewBinding that fills the activity's view fields from source.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataShareActivity_ViewBinder implements ViewBinder<DataShareActivity> {
  @Override
  public Unbinder bind(Finder finder, DataShareActivity target, Object source) {
    return new DataShareActivity_ViewBinding<>(target, finder, source);
  }
}

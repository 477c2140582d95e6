/*
 * Lets ButterKnife bind a DataCenterFragment by returning a new DataCenterFragment_ViewBinding
 * built from the given finder, target and source.
 */
package com.braleren.xhm.views.data.v3;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataCenterFragment_ViewBinder implements ViewBinder<DataCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, DataCenterFragment target, Object source) {
    return new DataCenterFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife its binder for the subscribe fragment; bind wraps the target, finder and
 * source in a DataSubscribeFragment_ViewBinding.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataSubscribeFragment_ViewBinder implements ViewBinder<DataSubscribeFragment> {
  @Override
  public Unbinder bind(Finder finder, DataSubscribeFragment target, Object source) {
    return new DataSubscribeFragment_ViewBinding<>(target, finder, source);
  }
}

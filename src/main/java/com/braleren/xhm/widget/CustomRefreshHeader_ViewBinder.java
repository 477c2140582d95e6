/*
 * ButterKnife hook for CustomRefreshHeader: bind only builds a CustomRefreshHeader_ViewBinding,
 * which resolves the header's title and icon from source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomRefreshHeader_ViewBinder implements ViewBinder<CustomRefreshHeader> {
  @Override
  public Unbinder bind(Finder finder, CustomRefreshHeader target, Object source) {
    return new CustomRefreshHeader_ViewBinding<>(target, finder, source);
  }
}

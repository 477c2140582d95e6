/*
 * ButterKnife hook for CustomRefreshFooter: bind only builds a CustomRefreshFooter_ViewBinding,
 * which resolves the footer's views from source through finder.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomRefreshFooter_ViewBinder implements ViewBinder<CustomRefreshFooter> {
  @Override
  public Unbinder bind(Finder finder, CustomRefreshFooter target, Object source) {
    return new CustomRefreshFooter_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the view binding for a ToastDialog when ButterKnife.bind is called on it.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToastDialog_ViewBinder implements ViewBinder<ToastDialog> {
  @Override public Unbinder bind(Finder finder, ToastDialog target, Object source) {
    return new ToastDialog_ViewBinding<>(target, finder, source);
  }
}

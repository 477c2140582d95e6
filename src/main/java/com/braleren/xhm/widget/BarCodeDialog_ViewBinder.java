/*
 * Creates the BarCodeDialog_ViewBinding that fills a dialog's bound view fields, and returns it as
 * the Unbinder that clears them.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BarCodeDialog_ViewBinder implements ViewBinder<BarCodeDialog> {
  @Override public Unbinder bind(Finder finder, BarCodeDialog target, Object source) {
    return new BarCodeDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds a WarnDialog_ViewBinding for the given dialog, which fills the dialog's bound view fields
 * from the source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarnDialog_ViewBinder implements ViewBinder<WarnDialog> {
  @Override
  public Unbinder bind(Finder finder, final WarnDialog target, Object source) {
    return new WarnDialog_ViewBinding<>(target, finder, source);
  }
}

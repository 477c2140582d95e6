/*
 * Gives ButterKnife a StatusDialog_ViewBinding for a StatusDialog, which finds the dialog's views
 * and serves as the returned Unbinder.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatusDialog_ViewBinder implements ViewBinder<StatusDialog> {
  @Override
  public Unbinder bind(Finder finder, StatusDialog target, Object source) {
    return new StatusDialog_ViewBinding<>(target, finder, source);
  }
}

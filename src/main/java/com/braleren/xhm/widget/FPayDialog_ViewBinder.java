/*
 * ButterKnife hook for FPayDialog: bind only builds an FPayDialog_ViewBinding from the finder, the
 * target dialog and source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FPayDialog_ViewBinder implements ViewBinder<FPayDialog> {
  @Override
  public Unbinder bind(Finder finder, FPayDialog target, Object source) {
    return new FPayDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds an XhmFragment_ViewBinding for the given fragment and source and returns it as the
 * Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XhmFragment_ViewBinder implements ViewBinder<XhmFragment> {
  @Override
  public Unbinder bind(Finder finder, XhmFragment target, Object source) {
    return new XhmFragment_ViewBinding<>(target, finder, source);
  }
}

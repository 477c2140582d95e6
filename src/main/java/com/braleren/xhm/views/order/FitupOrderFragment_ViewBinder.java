/*
 * Factory that ButterKnife uses to bind FitupOrderFragment: bind builds a
 * FitupOrderFragment_ViewBinding for the given target and source and returns it as the Unbinder.
 */
package com.braleren.xhm.views.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FitupOrderFragment_ViewBinder implements ViewBinder<FitupOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, FitupOrderFragment target, Object source) {
    return new FitupOrderFragment_ViewBinding<>(target, finder, source);
  }
}

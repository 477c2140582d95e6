/*
 * Factory used by ButterKnife to create an EnterPaySelectFragment_ViewBinding for a fragment and
 * its source, returned as the Unbinder.
 */
package com.braleren.xhm.views.member;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterPaySelectFragment_ViewBinder implements ViewBinder<EnterPaySelectFragment> {
  @Override
  public Unbinder bind(Finder finder, EnterPaySelectFragment target, Object source) {
    return new EnterPaySelectFragment_ViewBinding<>(target, finder, source);
  }
}

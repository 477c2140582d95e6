/*
 * Connects the fragment to ButterKnife: bind builds an EngineerPaySelectFragment_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.braleren.xhm.views.fitup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EngineerPaySelectFragment_ViewBinder implements ViewBinder<EngineerPaySelectFragment> {
  @Override
  public Unbinder bind(Finder finder, EngineerPaySelectFragment target, Object source) {
    return new EngineerPaySelectFragment_ViewBinding<>(target, finder, source);
  }
}

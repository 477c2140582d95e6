/*
 * Builds a MallTypeFragment_ViewBinding for the given target, and Butter Knife later clears the
 * bindings through the returned Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MallTypeFragment_ViewBinder implements ViewBinder<MallTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, MallTypeFragment target, Object source) {
    return new MallTypeFragment_ViewBinding<>(target, finder, source);
  }
}

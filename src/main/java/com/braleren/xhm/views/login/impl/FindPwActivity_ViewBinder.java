/*
 * Entry point ButterKnife calls to bind FindPwActivity; it passes the target, finder and source on
 * to FindPwActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPwActivity_ViewBinder implements ViewBinder<FindPwActivity> {
  @Override
  public Unbinder bind(Finder finder, final FindPwActivity target, Object source) {
    return new FindPwActivity_ViewBinding<>(target, finder, source);
  }
}

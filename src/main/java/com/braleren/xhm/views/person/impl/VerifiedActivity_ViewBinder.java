package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets Butter Knife create a VerifiedActivity_ViewBinding for a given Finder, activity and view
 * source.
 */
public final class VerifiedActivity_ViewBinder implements ViewBinder<VerifiedActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifiedActivity target, Object source) {
    return new VerifiedActivity_ViewBinding<>(target, finder, source);
  }
}

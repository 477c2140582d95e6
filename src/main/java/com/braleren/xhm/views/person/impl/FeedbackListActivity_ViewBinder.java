/*
 * Hands the target to a new FeedbackListActivity_ViewBinding, which does every lookup and is
 * returned as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackListActivity_ViewBinder implements ViewBinder<FeedbackListActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackListActivity target, Object source) {
    return new FeedbackListActivity_ViewBinding<>(target, finder, source);
  }
}

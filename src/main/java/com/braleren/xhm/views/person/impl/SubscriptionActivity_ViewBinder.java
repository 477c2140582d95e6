/*
 * Factory that ButterKnife uses to create SubscriptionActivity_ViewBinding for an activity, with
 * the given finder and source.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscriptionActivity_ViewBinder implements ViewBinder<SubscriptionActivity> {
  @Override
  public Unbinder bind(Finder finder, SubscriptionActivity target, Object source) {
    return new SubscriptionActivity_ViewBinding<>(target, finder, source);
  }
}

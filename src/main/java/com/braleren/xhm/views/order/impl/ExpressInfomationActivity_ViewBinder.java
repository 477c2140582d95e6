/*
 * Lets Butter Knife bind ExpressInfomationActivity: bind only creates the binding object, which
 * does the view lookups and is returned as the Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressInfomationActivity_ViewBinder implements ViewBinder<ExpressInfomationActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressInfomationActivity target, Object source) {
    return new ExpressInfomationActivity_ViewBinding<>(target, finder, source);
  }
}

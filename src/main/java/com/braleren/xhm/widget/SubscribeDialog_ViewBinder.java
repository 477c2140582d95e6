/*
 * Lets ButterKnife bind a SubscribeDialog by creating a binding that fills its views from the
 * source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeDialog_ViewBinder implements ViewBinder<SubscribeDialog> {
  @Override
  public Unbinder bind(Finder finder, SubscribeDialog target, Object source) {
    return new SubscribeDialog_ViewBinding<>(target, finder, source);
  }
}

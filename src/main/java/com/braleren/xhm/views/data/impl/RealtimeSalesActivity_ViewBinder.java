/*
 * Hands binding of a RealtimeSalesActivity to a new RealtimeSalesActivity_ViewBinding, which is
 * returned as the Unbinder that releases the views later.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RealtimeSalesActivity_ViewBinder implements ViewBinder<RealtimeSalesActivity> {
  @Override public Unbinder bind(Finder finder, RealtimeSalesActivity target, Object source) {
    return new RealtimeSalesActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind an ApproveDialog by creating an ApproveDialog_ViewBinding, which performs
 * the lookups and is returned as the Unbinder.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveDialog_ViewBinder implements ViewBinder<ApproveDialog> {
  @Override
  public Unbinder bind(Finder finder, ApproveDialog target, Object source) {
    return new ApproveDialog_ViewBinding<>(target, finder, source);
  }
}

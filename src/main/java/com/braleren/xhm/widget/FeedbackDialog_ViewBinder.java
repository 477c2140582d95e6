/*
 * ButterKnife hook for FeedbackDialog: bind only builds a FeedbackDialog_ViewBinding from the
 * finder, the target dialog and source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackDialog_ViewBinder implements ViewBinder<FeedbackDialog> {
  @Override
  public Unbinder bind(Finder finder, FeedbackDialog target, Object source) {
    return new FeedbackDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands NoticeDialog binding over to ButterKnife: bind creates a NoticeDialog_ViewBinding, which
 * does all the view lookups and is returned as the Unbinder.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class NoticeDialog_ViewBinder implements ViewBinder<NoticeDialog> {
  @Override public Unbinder bind(Finder finder, NoticeDialog target, Object source) {
    return new NoticeDialog_ViewBinding<>(target, finder, source);
  }
}

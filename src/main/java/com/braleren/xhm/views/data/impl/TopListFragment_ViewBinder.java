/*
 * Gives ButterKnife a TopListFragment_ViewBinding for the fragment and view source; that binding
 * is the Unbinder returned.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopListFragment_ViewBinder implements ViewBinder<TopListFragment> {
  @Override
  public Unbinder bind(Finder finder, TopListFragment target, Object source) {
    return new TopListFragment_ViewBinding<>(target, finder, source);
  }
}

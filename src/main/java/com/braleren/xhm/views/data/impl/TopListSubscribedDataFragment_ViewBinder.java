/*
 * Links ButterKnife to the fragment: bind builds a TopListSubscribedDataFragment_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.braleren.xhm.views.data.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopListSubscribedDataFragment_ViewBinder implements ViewBinder<TopListSubscribedDataFragment> {
  @Override
  public Unbinder bind(Finder finder, TopListSubscribedDataFragment target, Object source) {
    return new TopListSubscribedDataFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Entry point ButterKnife uses for PhotoFragment: bind builds a PhotoFragment_ViewBinding, which
 * looks up the fragment's views in source and is returned as the Unbinder.
 */
package com.braleren.xhm.views.order.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoFragment_ViewBinder implements ViewBinder<PhotoFragment> {
  @Override
  public Unbinder bind(Finder finder, PhotoFragment target, Object source) {
    return new PhotoFragment_ViewBinding<>(target, finder, source);
  }
}

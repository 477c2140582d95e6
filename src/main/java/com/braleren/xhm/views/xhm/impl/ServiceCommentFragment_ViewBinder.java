/*
 * Hands ServiceCommentFragment to ServiceCommentFragment_ViewBinding, which binds the fragment's
 * views inside the given source and returns the Unbinder that releases them.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceCommentFragment_ViewBinder implements ViewBinder<ServiceCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceCommentFragment target, Object source) {
    return new ServiceCommentFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets Butter Knife bind an H5PostActivity by creating an H5PostActivity_ViewBinding, which fills
 * the views and is also the Unbinder returned.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5PostActivity_ViewBinder implements ViewBinder<H5PostActivity> {
  @Override
  public Unbinder bind(Finder finder, H5PostActivity target, Object source) {
    return new H5PostActivity_ViewBinding<>(target, finder, source);
  }
}

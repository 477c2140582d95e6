/*
 * Butter Knife factory that binds a MallHomeFragment by creating a MallHomeFragment_ViewBinding,
 * whose unbind clears those bindings.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallHomeFragment_ViewBinder implements ViewBinder<MallHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, MallHomeFragment target, Object source) {
    return new MallHomeFragment_ViewBinding<>(target, finder, source);
  }
}

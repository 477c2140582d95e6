/*
 * Butter Knife entry point for MallCartFragment: bind builds a MallCartFragment_ViewBinding, whose
 * constructor does every lookup and click wiring, and returns it as the Unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallCartFragment_ViewBinder implements ViewBinder<MallCartFragment> {
  @Override public Unbinder bind(Finder finder, MallCartFragment target, Object source) {
    return new MallCartFragment_ViewBinding<>(target, finder, source);
  }
}

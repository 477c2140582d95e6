package com.braleren.xhm.views.mall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallFragment_ViewBinder implements ViewBinder<MallFragment> {
  @Override
  public Unbinder bind(Finder finder, final MallFragment target, Object source) {
    return new MallFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a MyDataFragment by building a MyDataFragment_ViewBinding, which does
 * every lookup and is returned as the Unbinder.
 */
package com.braleren.xhm.views.data.v3;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDataFragment_ViewBinder implements ViewBinder<MyDataFragment> {
  @Override
  public Unbinder bind(Finder finder, MyDataFragment target, Object source) {
    return new MyDataFragment_ViewBinding<>(target, finder, source);
  }
}

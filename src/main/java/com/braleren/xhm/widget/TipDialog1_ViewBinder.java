/*
 * Creates the view binding for a TipDialog1 when ButterKnife.bind is called on it.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipDialog1_ViewBinder implements ViewBinder<TipDialog1> {
  @Override public Unbinder bind(Finder finder, TipDialog1 target, Object source) {
    return new TipDialog1_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands each bind request to a new AmountViewDialog_ViewBinding, which looks up the views, wires
 * the clicks and is returned as the Unbinder.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AmountViewDialog_ViewBinder implements ViewBinder<AmountViewDialog> {

  @Override
  public Unbinder bind(Finder finder, AmountViewDialog target, Object source) {
    return new AmountViewDialog_ViewBinding<>(target, finder, source);
  }
}

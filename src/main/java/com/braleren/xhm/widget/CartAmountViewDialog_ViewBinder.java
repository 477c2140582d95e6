/*
 * Creates the CartAmountViewDialog_ViewBinding that binds the dialog's views and clicks, and
 * returns it as the Unbinder that undoes them.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartAmountViewDialog_ViewBinder implements ViewBinder<CartAmountViewDialog> {
  @Override public Unbinder bind(Finder finder, CartAmountViewDialog target, Object source) {
    return new CartAmountViewDialog_ViewBinding<>(target, finder, source);
  }
}

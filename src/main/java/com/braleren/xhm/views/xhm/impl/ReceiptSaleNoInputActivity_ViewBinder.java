/*
 * Lets ButterKnife bind ReceiptSaleNoInputActivity: bind creates a
 * ReceiptSaleNoInputActivity_ViewBinding, which looks up the views at once and serves as the
 * Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptSaleNoInputActivity_ViewBinder implements ViewBinder<ReceiptSaleNoInputActivity> {
    @Override
    public Unbinder bind(Finder finder, ReceiptSaleNoInputActivity target, Object source) {
        return new ReceiptSaleNoInputActivity_ViewBinding<>(target, finder, source);
    }
}

/*
 * ButterKnife ViewBinder for BillPaymentDetailActivity: bind creates a
 * BillPaymentDetailActivity_ViewBinding for the target, and that object is returned as the
 * Unbinder.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillPaymentDetailActivity_ViewBinder implements ViewBinder<BillPaymentDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, BillPaymentDetailActivity target, Object source) {
        return new BillPaymentDetailActivity_ViewBinding<>(target, finder, source);
    }
}

/*
 * Factory that ButterKnife calls through bind to create a FpayBarcodeDialog_ViewBinding, which
 * fills the dialog's view fields from the source.
 */
package com.braleren.xhm.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FpayBarcodeDialog_ViewBinder implements ViewBinder<FpayBarcodeDialog> {
    @Override
    public Unbinder bind(Finder finder, FpayBarcodeDialog target, Object source) {
        return new FpayBarcodeDialog_ViewBinding<>(target, finder, source);
    }
}

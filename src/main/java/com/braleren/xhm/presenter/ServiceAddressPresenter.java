/*
 * Binds an IServiceAddressView to the base presenter when constructed and issues no requests of
 * its own.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.views.xhm.IServiceAddressView;

public class ServiceAddressPresenter extends BaseIPresenter<IServiceAddressView> {
    public ServiceAddressPresenter(IServiceAddressView view) {
        attachView(view);
    }
}

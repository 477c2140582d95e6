/*
 * Only attaches an IOrderView; it defines no requests beyond what BaseIPresenter provides.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.views.order.IOrderView;

public class OrderPresenter extends BaseIPresenter<IOrderView> {

    public OrderPresenter(IOrderView mvpView) {
        attachView(mvpView);
    }

}

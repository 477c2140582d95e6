/*
 * Only attaches an IOrderSearchView and adds no requests; any behaviour comes from BaseIPresenter.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.views.order.IOrderSearchView;

public class OrderSearchPresenter extends BaseIPresenter<IOrderSearchView> {
    public OrderSearchPresenter(IOrderSearchView mvpView) {
        attachView(mvpView);
    }
}

/*
 * Callbacks for the checkout screen: the default invoice and default address lookups, the order
 * submission result, a failure message, and loading indicator toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.SubmitGoodsOrderRes;
import com.braleren.xhm.bean.TaxInvoiceRes;

/**
 * 商品结算回调
 */

public interface IGoodsBuyView {
    void getDefaultInvoice(TaxInvoiceRes taxInvoiceRes);

    void getDefaultAddr(DefaultAddrRes defaultAddrRes);

    void submitOrder(SubmitGoodsOrderRes shoppingCartListRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}

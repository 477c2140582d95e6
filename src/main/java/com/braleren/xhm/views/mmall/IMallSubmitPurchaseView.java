/*
 * Supplier purchase callbacks with two loading pairs; getSupplierGoodsDetail delivers a
 * SupplierGoodsBean, and both submit outcomes, success included, pass a message string.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.SupplierGoodsBean;

public interface IMallSubmitPurchaseView {

    void showLoading();

    void hideLoading();

    void showBgLoading();

    void hideBgLoading();

    void getSupplierGoodsDetail(SupplierGoodsBean goods);

    void getSupplierGoodsFail(String msg);

    void submitSupplierSuccess(String msg);

    void submitSupplierFail(String msg);

    void checkError(String code, String msg);
}

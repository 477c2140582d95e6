/*
 * SKU callbacks: loading toggles, a MallGoodsSkuBean on success, a failure message, and checkError
 * with a code and a message.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallGoodsSkuBean;

public interface IMallGoodsSkuView {

    void showLoading();

    void hideLoading();

    void getGoodsSkuSuccess(MallGoodsSkuBean goods);

    void getGoodsSkuFail(String msg);

    void checkError(String code, String msg);
}

/*
 * Goods-detail callbacks for loading the goods, checking stock, confirming an order, adding to
 * cart and submitting a purchase. The stock check, order confirmation and submitPurchaseSuccess
 * each carry a uuid string. Cart counts arrive as ints: addCartSuccess and cartNumSuccess give one
 * number, and addCartTip gives a goods id and a number.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallGoodsDetailsBean;
import com.braleren.xhm.bean.MallGoodsStockBean;

public interface IMallGoodsDetailsView {

    void showLoading();

    void hideLoading();

    void getGoodsSuccess(MallGoodsDetailsBean goods);

    void getGoodsFail(String msg);

    void checkGoodsStockSuccess(MallGoodsStockBean stock, String uuid);

    void checkGoodsStockFail();

    void checkGoodsHave(String msg);

    void confirmOrderSuccess(MallConfirmOrderBean confirm, String uuid);

    void confirmOrderFail();

    void addCartSuccess(int num);

    void addCartFail(String msg);

    void cartNumSuccess(int num);

    void addCartTip(int goodsId, int num);

    void checkError(String code, String msg);

    void submitPurchaseSuccess(String uuid, int num);
}

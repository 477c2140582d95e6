/*
 * Cart screen callbacks. There are two loading pairs, showBgLoading/hideBgLoading besides
 * showLoading/hideLoading. The add-or-cut, change-number, select and delete callbacks each hand
 * back a whole MallCartBean rather than a change. checkCartStockSuccess and confirmOrderSuccess
 * both carry a uuid string.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallGoodsStockBean;

import java.util.List;

public interface IMallGoodsCartView {

    void showBgLoading();

    void hideBgLoading();

    void showLoading();

    void hideLoading();

    void getCartDataSuccess(MallCartBean cart);

    void getCartDataFail(String msg);

    void addOrCutCartSuccess(MallCartBean cart);

    void changeNumSuccess(MallCartBean cart);

    void selectCartSuccess(MallCartBean cart);

    void delCartSuccess(MallCartBean cart);

    void checkCartStockSuccess(List<MallGoodsStockBean> goods, String uuid);

    void checkCartStockHave(String msg);

    void confirmOrderSuccess(MallConfirmOrderBean confirm, String uuid);

    void confirmOrderFail();

    void checkError(String code, String msg);
}

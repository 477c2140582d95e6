/*
 * Callbacks for the shopping cart: its contents, and BaseRes results for changing a cart count,
 * removing an item and clearing the cart. It also receives a failure message and loading toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ShoppingCartListRes;

/**
 * 购物车界面回调
 */

public interface IShoppingCartView {
    void getShoppingCart(ShoppingCartListRes shoppingCartListRes);

    void changeCartNum(BaseRes baseRes);

    void removeCart(BaseRes baseRes);

    void clearCart(BaseRes baseRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}

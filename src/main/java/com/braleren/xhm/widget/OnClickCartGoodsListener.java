package com.braleren.xhm.widget;

/**
 * A tap (not a swipe) on a goods row of the cart, reported by SwipeOnTouchListener.
 */
public interface OnClickCartGoodsListener {

    void clickGoods();
}

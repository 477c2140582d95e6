/*
 * Single callback passing a cart count as an int.
 */
package com.braleren.xhm.views.mmall;

public interface IMallView {

    void getCartNum(int num);
}

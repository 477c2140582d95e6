/*
 * Event object holding one MallCartGoodsBean reference, stored as passed, in a public field.
 */
package com.braleren.xhm.bean.event;

import com.braleren.xhm.bean.wy.MallCartGoodsBean;

public class GoGoodsDetailsEvent {
    public MallCartGoodsBean goodsBean;

    public GoGoodsDetailsEvent(MallCartGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }
}

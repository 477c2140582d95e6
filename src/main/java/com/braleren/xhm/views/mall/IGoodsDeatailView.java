/*
 * Callbacks for the goods detail screen: the detail and specification results, and plain BaseRes
 * results for adding to the cart and for collecting or uncollecting the goods. It also receives a
 * failure message and loading toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsDetailRes;
import com.braleren.xhm.bean.GoodsSpecifRes;

/**
 * 商品详情界面回调
 */
public interface IGoodsDeatailView {

    void getGoodsDetailCallbacks(GoodsDetailRes goodsDetailRes);

    void getGoodsSpecificationCallbacks(GoodsSpecifRes goodsSpecifRes);

    void addCartCallbacks(BaseRes baseRes);

    void collectGoodsCallbacks(BaseRes baseRes);

    void cancelCollectGoodsCallbacks(BaseRes baseRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}

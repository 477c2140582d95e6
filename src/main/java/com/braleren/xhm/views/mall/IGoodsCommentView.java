/*
 * Callbacks for the goods comment list: the fetched comments, a failure message, and loading
 * indicator toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.GoodsCommentRes;

/**
 * 商品评论列表回调
 */

public interface IGoodsCommentView {

    void getGoodsCommentCallbacks(GoodsCommentRes goodsCommentRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();

}

/*
 * Callbacks for the mall home screen, which receives five separate results (banners, goods
 * categories, a goods list, hot goods and an unread count) along with a failure message and
 * loading indicator toggles.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.bean.BannersRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.bean.UnreadNumRes;

/**
 * Mall界面回调
 */

public interface IMallView {
    void getBannersCallbacks(BannersRes bannersRes);

    void getGoodsCategoryCallbacks(GoodsCategoryRes goodsCategoryRes);

    void getGoodsListCallbacks(GoodsListRes goodsListRes);
    
    void getGoodsHotCallbacks(GoodsHotRes goodsListRes);

    void getUnreadNumCallbacks(UnreadNumRes unreadNumRes);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}

/*
 * Callback contract for a screen that combines many feeds. Besides loading and failure it receives
 * hot and new services, unread counts, unmatched settlement info, banners, new messages, commonly
 * used data, a service list, menu data, a bill number check, a store list and mall goods and
 * categories.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.BillPaymentRes;
import com.braleren.xhm.bean.CommonlyDataRes;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.bean.HomeHotServiceRes;
import com.braleren.xhm.bean.HomeServiceListRes;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallRecommendTypeBean;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.NewMsgRes;
import com.braleren.xhm.bean.SettleUnMatchRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.bean.XhmServiceListRes;

import java.util.List;

public interface IXhmView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
    void getHotServiceCallbacks(HomeHotServiceRes serviceListRes);
    void getNewServiceListCallbacks(HomeServiceListRes serviceListRes);
    void getUnreadNumCallbacks(UnreadNumRes unreadNumRes);
    void getUnMatchedInfoCallback(SettleUnMatchRes res);
    void getHomeBannersCallbacks(HomeBannerRes res);
    void getNewMsgCallbacks(NewMsgRes res);
    void getCommonlyDataCallbacks(CommonlyDataRes res);
    void getServiceListCallbacks(XhmServiceListRes res);
    void getMenuDataCallbacks(MenuDataRes res);
    /**
     * Delivers the result of checking a bill number as a BillPaymentRes.
     */
    void checkBillSnCallbacks(BillPaymentRes res);
    void getAllGroupSuccess(StoreListRes res);

    /**
     * Mall results use the generic paged and plain response wrappers rather than dedicated
     * response classes.
     */
    void getGoodsHotCallbacks(BasePageResponse<MallGoodsBean> res);

    void getGoodsCategoryCallbacks(BaseResponse<List<MallRecommendTypeBean>> res);
}

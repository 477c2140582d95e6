/*
 * Callbacks for a sales detail screen that picks a brand and a store and shows today, week and
 * month figures, all in the same response type. Store lists arrive either as a full response or as
 * a plain list, and one variant also passes a replacement store name. A separate password branch
 * has its own brand and store callbacks, plus two password results delivered as a BaseRes. Another
 * callback reports whether access was already granted, passing a shop code.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.MenuDataRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.TodayDataRes;

import java.util.List;

/**
 * Unlike several sibling views, it does not extend BaseView and declares its loading and failure
 * callbacks itself.
 */
public interface ISaleDetailView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    /**
     * 品牌列表
     */
    void getBusinessStoreCallbacks(BusinessStoreBrandRes businessStoreBrandRes);

    /**
     * 品牌对应的门店列表
     */
    void getStaffStoreCallbacks(StaffStoreRes staffStoreRes);

    /**
     * 品牌对应的门店列表
     */
    void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> storeList);

    /**品牌对应的门店列表 替换门店名称 */
    void getStaffStoreCallbacks(List<StaffStoreRes.StaffStoreBean> storeList, String replaceName);

    /**
     * 获取今日数据
     */
    void getTodayDataCallbacks(TodayDataRes todayDataRes);

    /**
     * 获取本周数据
     */
    void getWeekDataCallbacks(TodayDataRes todayDataRes);

    /**
     * 获取本月数据
     */
    void getMonthDataCallbacks(TodayDataRes todayDataRes);

    /**
     * 获取单选菜单信息
     */
    void getMenuDataCallbacks(MenuDataRes menuDataRes);


    /**
     * 判断是否有被授权过
     */
    void hasBeenAuthorizedCallbacks(BaseBeanRes<String> shopCode);

    /**
     * 商家对应的品牌编码(密码管理)
     * @param businessStoreBrandRes
     */
    void getBusinessStoreForPwdCallbacks(BusinessStoreBrandRes businessStoreBrandRes);

    /**
     * 品牌对应的门店列表
     */
    void getStaffStoreForPwdCallbacks(List<StaffStoreRes.StaffStoreBean> storeList, String replaceName);


    /**
     * 校验密码
     */
    void matchDataPasswordCallbacks(BaseRes baseRes);

    /**
     * 修改密码
     */
    void getDataPasswordCallbacks(BaseRes baseRes);
}

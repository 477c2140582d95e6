/*
 * Callback contract for a subscription screen, covering category lists, category data, brand
 * floors and store lists, each delivered as its own response object.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.SubscribeBrandFloorRes;
import com.braleren.xhm.bean.SubscriptedCategoryRes;

import java.util.List;

/**
 * This interface does not extend BaseView, so it declares its own error and loading methods below.
 */
public interface ISubscriptionView {
    void getCategoryListCallbacks(SubscriptedCategoryRes subscriptedCategoryRes);
    void getCategoryDataCallbacks(CategoryDataRes categoryDataRes);
    void getBrandFloorCallbacks(SubscribeBrandFloorRes subscribeBrandFloorRes);
    /**
     * Failures arrive only as a message string, with no response object.
     */
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();

    /**
     * Store list arrives as a plain list with the response code beside it.
     */
    void getStaffStoreListCallbacks(List<StaffStoreRes.StaffStoreBean> staffStoreBeanList, String code);
}

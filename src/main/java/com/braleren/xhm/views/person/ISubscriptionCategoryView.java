/*
 * Category subscription callbacks: two overloads of getCategoryDataCallbacks, chosen at compile
 * time by the argument type, CategoryDataRes or SubCategoryRes, plus a save result and shared
 * failure and loading hooks.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.SubCategoryRes;

public interface ISubscriptionCategoryView {
    void getCategoryDataCallbacks(CategoryDataRes categoryDataRes);
    void getCategoryDataCallbacks(SubCategoryRes subCategoryRes);
    void saveCategoryDataCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

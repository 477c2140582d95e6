/*
 * Callbacks for a category brand-list screen: loading toggles, a failure message, brand counts by
 * category, and a subscribe result.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandCountByCategoryRes;

public interface ICategoryBrandListView {

    void showLoading();

    void hideLoading();

    void getDataFail(String msg);

    void getBrandListCallbacks(BrandCountByCategoryRes brandCountByCategoryRes);

    void subscribeBrandCallbacks(BaseRes baseRes);

}

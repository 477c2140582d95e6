package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.CompletionBrandRes;
import com.braleren.xhm.bean.DefaultSortBrandRes;
import com.braleren.xhm.bean.FloorAndCateRes;

/**
 * 品牌选择
 */

public interface IBrandSelectView extends BaseView {

    /**
     * 品牌类目列表
     * @param floorAndCateRes
     */
    void getFloorAndCateCallback(FloorAndCateRes floorAndCateRes);

    /**
     * 品牌列表
     * @param completionBrandRes
     */
    void getBrandListCallback(CompletionBrandRes completionBrandRes);

    /**
     * 类目下品牌默认排序列表
     * @param defaultSortBrandRes
     */
    void getDefaultSortedBrandListCallback(DefaultSortBrandRes defaultSortBrandRes);
}

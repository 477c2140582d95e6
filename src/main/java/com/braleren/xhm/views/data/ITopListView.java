/*
 * Callbacks for a top list screen that receives a merchant's floors and the filtered,
 * formula-computed floor sales data.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.TopListRes;

public interface ITopListView extends BaseView {

    /**
     * 商家对应的楼层
     */
    void getLocalFloorsCallback(DataShopRes dataShopRes);

    /**
     * 楼层销售数据（筛选+公式计算）
     */
    void getFloorTopListDataCallback(TopListRes topListRes);

}

/*
 * Callback that delivers filtered, formula-computed floor sales data to a top list screen.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.TopListRes;

public interface ITopListSubscribedDataView extends BaseView {

     /**
     * 楼层销售数据（筛选+公式计算）
     */
    void getFloorTopListDataCallback(TopListRes topListRes);

}

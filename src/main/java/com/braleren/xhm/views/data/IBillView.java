package com.braleren.xhm.views.data;

import com.braleren.xhm.bean.BillRes;
import com.braleren.xhm.bean.BillStatusRes;

/**
 * 账单
 */

public interface IBillView {

    /**
     * 展示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 获取数据失败
     */
    void getDataFail(String msg);

    /**
     * 获取账单状态
     */
    void getBillStatusCallbacks(BillStatusRes billStatusRes);

    /**
     * 获取账单列表
     */
    void getBillListCallbacks(BillRes billRes);
}

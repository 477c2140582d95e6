package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.OwnCashRegisterRes;

/**
 * 独立店铺柜台数据
 */

public interface IOwnCashRegisterView extends BaseView {

    /**
     * 销售记录
     * @param ownCashRegisterRes
     */
    void getCashRegisterListCallbacks(OwnCashRegisterRes ownCashRegisterRes);

}

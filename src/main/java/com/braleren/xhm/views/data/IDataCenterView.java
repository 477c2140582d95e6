package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BusinessStoreBrandRes;

import java.util.Map;

/**
 * 数据中心
 */

public interface IDataCenterView extends BaseView {

    /**
     * 商家对应的品牌编码
     * @param businessStoreBrandRes
     */
    void getBusinessStoreCallbacks(BusinessStoreBrandRes businessStoreBrandRes);

    /**
     * 接口bcode对应的品牌编码列表
     */
    void getBrandStrListCallbacks(Map<String, Object> brandListMap);

}

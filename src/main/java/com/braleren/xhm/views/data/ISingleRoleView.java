package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaskBrandListRes;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.bean.TaskStaffListRes;
import com.braleren.xhm.bean.WarnInfoRes;

import java.util.List;

/**
 * 单角色首页
 */

public interface ISingleRoleView extends BaseView {

    /**
     * 指定日期传送进度
     */
    void getSaleProcessCallback(TaskProcessRes taskProcessRes);

    /**
     * 获取品牌列表
     */
    void getBrandListCallback(TaskBrandListRes taskBrandListRes);

    /**
     * 获取对应品牌下门店列表
     */
    void getStoreListCallback(StoreListRes storeListRes);

    /**
     * 获取品牌下的营业员列表
     */
    void getStaffListCallback(TaskStaffListRes taskStaffListRes);

     /**
     * 查询销售目标预警
     */
    void getWarnInfoCallback(WarnInfoRes warnInfo);

    /**
     * 设置销售目标预警
     */
    void setWarnInfoCallback(BaseBeanRes<List> warnInfoNull);

}

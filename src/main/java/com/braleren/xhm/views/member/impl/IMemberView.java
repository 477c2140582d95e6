/*
 * Callbacks a member screen implements to hear back from whatever loads its data. showLoading and
 * hideLoading bracket the work, and getDataFail carries an error message. Each remaining method
 * hands over the result of one successful request: a bean, a list, or nothing when only completion
 * matters. Results reach the implementer through these calls, not through return values.
 */
package com.braleren.xhm.views.member.impl;

import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.views.fitup.bean.TakeOverPerson;
import com.braleren.xhm.views.member.bean.Declaration;
import com.braleren.xhm.views.member.bean.EnterInfo;
import com.braleren.xhm.views.member.bean.GuideInfoRes;
import com.braleren.xhm.views.member.bean.LeaveInfo;
import com.braleren.xhm.views.member.bean.PayInfo;
import com.braleren.xhm.views.member.bean.ShopNotice;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.member.bean.Supplier;

import java.util.List;

public interface IMemberView {

    void showLoading();

    void hideLoading();

    /**
     * Single failure path shared by every request in this interface; only a message string is
     * passed, so this call alone does not tell which request failed.
     */
    void getDataFail(String msg);

    /**
     * 获取保证金基本信息成功
     */
    void getPayInfoSuccess(PayInfo payInfo);

    /**
     * 上传成功
     */
    void uploadSuccess(List<UploadRes.DataBean> data, int requestCode);

    /**
     * 申请退场成功
     */
    void applyLeaveSuccess();

    /**
     * 退场审批成功
     */
    void leaveApproveSuccess();

    /**
     * 获取退场基本信息成功
     */
    void getLeaveInfoSuccess(LeaveInfo leaveInfo);

    /**
     * 获取楼层成功
     */
    void getFloorSuccess(List<String> floors);

    /**
     * 获取门店列表成功
     */
    void getShopsSuccess(List<StoreListRes.StoreBean> stores);

    /**
     * 提交入场信息成功
     */
    void uploadEntranceInfoSuccess();

    /**
     * 获取入场基本信息成功
     */
    void getEnterInfoSuccess(EnterInfo enterInfo);

    /**
     * 入场审核提交成功
     */
    void examineEnterSuccess();

    /**
     * 获取申报基本信息成功
     */
    void getDeclarationSuccess(Declaration declaration);

    /**
     * 获取供应商列表成功
     */
    void getSupplierSuccess(List<Supplier> supplierList);

    /**
     * 获取交接人列表成功
     */
    void getTakeOverPersonsSuccess(List<TakeOverPerson> takeOverPersons);

    /**
     * 提交导购信息成功
     */
    void submitGuideInfoSuccess(GuideInfoRes res);

    /**
     * 获取员工详情成功
     */
    void getStaffDetailSuccess(StaffDetail staffDetail);


    /**
     * Unlike the methods above it, this one has no description; it delivers a ShopNotice, whose
     * only content is an html_url string.
     */
    void getShopTipSuccess(ShopNotice notice);
}

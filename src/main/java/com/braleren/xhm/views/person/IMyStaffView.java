/*
 * Callback contract for a staff screen: each method receives the outcome of one kind of request,
 * such as the staff list, brand status, approvals, staff operations, uploads, declaration or
 * enabling and disabling.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.MyStaffBeanRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.views.member.bean.StatusBrands;

import java.util.List;

public interface IMyStaffView extends BaseView {
    void getStaffsCallbacks(MyStaffBeanRes myStaffBeanRes);

    void getStatusBrandsSuccess(StatusBrands statusBrands);

    /**
     * The approval result arrives as a generic response wrapper holding a list of strings, not a
     * dedicated bean.
     */
    void settleApproveCallbacks(BaseBeanRes<List<String>> bean);

    void staffOperateCallbacks(BaseRes baseRes);

    void dataApproveCallbacks(BaseRes baseRes);

    /**
     * Upload results arrive with the request code and user id passed alongside.
     */
    void uploadSuccess(List<UploadRes.DataBean> mUploadResultBeans, int requestCode, int userId);

    /**
     * Takes no arguments, so it only signals completion; the screen gets no response data.
     */
    void upDeclarateSuccess();

    void openOrForbiddenSuccess();
}

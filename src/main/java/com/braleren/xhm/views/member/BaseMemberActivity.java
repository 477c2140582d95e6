/*
 * Base class for the member module's screens: it ties each activity to a MemberPresenter and
 * implements IMemberView with defaults. The loading and failure callbacks map to the inherited
 * progress indicator and toast. Every result callback has an empty body, so a subclass overrides
 * only the results it requests, as ApplyLeaveActivity does for leave info, uploads, handover
 * people and submission.
 */
package com.braleren.xhm.views.member;

import android.os.Bundle;

import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.mvp.Mvp750ScreenActivity;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.views.fitup.bean.TakeOverPerson;
import com.braleren.xhm.views.member.bean.Declaration;
import com.braleren.xhm.views.member.bean.EnterInfo;
import com.braleren.xhm.views.member.bean.GuideInfoRes;
import com.braleren.xhm.views.member.bean.LeaveInfo;
import com.braleren.xhm.views.member.bean.PayInfo;
import com.braleren.xhm.views.member.bean.ShopNotice;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.member.bean.Supplier;
import com.braleren.xhm.views.member.impl.IMemberView;

import java.util.List;

/**
 * 会员模块Activity基类
 */

public abstract class BaseMemberActivity extends Mvp750ScreenActivity<MemberPresenter> implements IMemberView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A failed request shows its message as a toast and changes no other state.
     */
    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * Each activity gets its own presenter, bound to that activity as the view.
     */
    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    /**
     * The result callbacks below do nothing by default, so any result a subclass does not override
     * is dropped.
     */
    @Override
    public void getDeclarationSuccess(Declaration bean) {

    }

    @Override
    public void submitGuideInfoSuccess(GuideInfoRes guideInfoRes) {

    }

    @Override
    public void getEnterInfoSuccess(EnterInfo enterInfo) {

    }

    @Override
    public void getFloorSuccess(List<String> floorList) {

    }

    @Override
    public void getSupplierSuccess(List<Supplier> supplierList) {

    }

    @Override
    public void applyLeaveSuccess() {

    }

    @Override
    public void getLeaveInfoSuccess(LeaveInfo leaveInfo) {

    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> head_portrait, int requestCode) {

    }

    @Override
    public void uploadEntranceInfoSuccess() {

    }

    @Override
    public void getShopTipSuccess(ShopNotice shopNotice) {

    }


    @Override
    public void getStaffDetailSuccess(StaffDetail staffDetail) {

    }

    @Override
    public void leaveApproveSuccess() {

    }

    @Override
    public void getTakeOverPersonsSuccess(List<TakeOverPerson> personList) {

    }

    @Override
    public void examineEnterSuccess() {

    }

    @Override
    public void getShopsSuccess(List<StoreListRes.StoreBean> list) {

    }
    @Override
    public void getPayInfoSuccess(PayInfo payInfo) {

    }
}

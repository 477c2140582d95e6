/*
 * Base for the fit-up screens: it creates the FitUpPresenter with the activity as its view, holds
 * an RxJava CompositeDisposable that is cleared on destroy, and gives the view callbacks empty
 * bodies. Subclasses override only the callbacks they need, plus title, layout and inView. Results
 * they leave alone, including getDataFail, are ignored.
 */
package com.braleren.xhm.views.fitup;

import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.mvp.Mvp750ScreenActivity;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineerPayInfo;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.OrderDetailBean;
import com.braleren.xhm.views.fitup.bean.OrderExamineProcess;
import com.braleren.xhm.views.fitup.bean.RectifyDetailBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.bean.SuppliesBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseFitupActivity extends Mvp750ScreenActivity<FitUpPresenter> implements IFitUpView {
    /**
     * Created lazily in both inView and addDisposable, so adding works whether or not inView has
     * run yet.
     */
    public CompositeDisposable mCompositeDisposable;
    @Override
    protected String setMTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        // Default of 0 means no layout; screens return their own layout id.
        return 0;
    }

    @Override
    protected XRefreshView getRefreshView() {
        // No pull-to-refresh view by default.
        return null;
    }

    @Override
    protected void setTitleRight(TextView right) {

    }

    @Override
    protected void inView() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Collects subscriptions so that they are all cut when the screen is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * clear disposes everything added so far but keeps the container usable, unlike dispose; with
     * no container yet it does nothing.
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected FitUpPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        return new FitUpPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so pending subscriptions are dropped as the screen goes away
        // and results no longer reach it.
        clearDisposable();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getStatusSuccess(Map<String, String> status) {

    }

    @Override
    public void getShopsSuccess(List<StoreListRes.StoreBean> storeBeanList) {

    }

    @Override
    public void addNewEngineeringSuccess() {

    }

    @Override
    public void getEngineeringListSuccess(BasePageResponse.PageInfo pageInfo) {

    }

    @Override
    public void getEngineerDetailSuccess(EngineeringDetailBean engineeringDetailBean) {

    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailBean) {

    }

    @Override
    public void getBrandAndFloorSuccess(List<BrandAndFloorBean> floorBeans, Boolean isEdit) {

    }

    @Override
    public void doEngineeringSuccess(String id) {

    }

    @Override
    public void getWorkerTypeSuccess(ArrayList<StatusBean> workerTypeList) {

    }

    @Override
    public void addInPersonSuccess(InPersonBean data) {

    }

    @Override
    public void getInAreaLogSuccess(BasePageResponse1.PageInfo pageInfo) {

    }

    @Override
    public void getExamineLogSuccess(BasePageResponse1.PageInfo pageInfo) {

    }

    @Override
    public void getShopAndSupplierSuccess(ShopAndSupplierList datas) {

    }

    @Override
    public void checkAndReceiveSuccess() {

    }

    @Override
    public void getEngineerPayInfoSuccess(EngineerPayInfo engineerPayInfo) {

    }

    @Override
    public void completeAuditSuccess() {

    }

    @Override
    public void getEnterExamineSuccess(EnterExamine enterExamine) {

    }

    @Override
    public void enterEngineerSuccess() {

    }

    @Override
    public void getFloorSuccess(List<String> floors) {

    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> data, int requestCode) {

    }

    @Override
    public void examineCoverSuccess() {

    }

    @Override
    public void examineChangeDateSuccess() {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> completedInfo) {

    }

    @Override
    public void deleteInPersonSuccess(String id) {

    }

    @Override
    public void fitUpOrderRefundExamineSuccess() {

    }

    @Override
    public void applyRefundFitupOrderSuccess() {

    }

    @Override
    public void searchSupplierSuccess(List<SuppliesBean> suppliesBeanList) {

    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes paymentItemRes, int position) {

    }

    @Override
    public void getOrderExamineProcessSuccess(List<OrderExamineProcess> orderExamineProcessList) {

    }

    @Override
    public void applyCompleteEngineerSuccess() {

    }

    @Override
    public void getRectifyDetailSuccess(RectifyDetailBean data) {

    }

    @Override
    public void submitCorrectiveSuccess() {

    }

    @Override
    public void sendSmsSuccess() {

    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes suppliserByGroupRes) {

    }

    @Override
    public void changeDateSuccess() {

    }

    @Override
    public void deleteRectifySuccess() {

    }

    @Override
    public void rejectPaySuccess() {

    }

    @Override
    public void submitMemberChangeSuccess() {

    }
}

/*
 * Defines the callbacks a fit-up screen implements so the results of its requests can be pushed
 * back to it: one failure callback, a pair of loading toggles, and many success callbacks, each
 * receiving the parsed result or nothing when only completion matters. OrderDetailActivity in this
 * document overrides getOrderDetailSuccess, applyRefundFitupOrderSuccess and
 * fitUpOrderRefundExamineSuccess, and reloads the order after each of the last two.
 */
package com.braleren.xhm.views.fitup.impl;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IFitUpView {

    /**
     * The only callback here whose name marks failure; it gets just a message string, so the
     * failing request cannot be told from its arguments.
     */
    void getDataFail(String err);

    void getStatusSuccess(Map<String, String> data);

    void getEngineeringListSuccess(BasePageResponse.PageInfo data);

    void showLoading();

    /**
     * Besides the data it receives an int code, as getPaymentItemsCallbacks does; the interface
     * does not constrain its values.
     */
    void uploadSuccess(List<UploadRes.DataBean> data, int code);

    void getPaymentItemsCallbacks(PaymentItemRes response, int code);

    void getWorkerTypeSuccess(ArrayList<StatusBean> data);

    void getShopsSuccess(List<StoreListRes.StoreBean> data);

    /**
     * isAll is a boxed Boolean, so it may arrive null as well as true or false.
     */
    void getBrandAndFloorSuccess(List<BrandAndFloorBean> data, Boolean isAll);

    void getFloorSuccess(List<String> data);

    void hideLoading();

    void addNewEngineeringSuccess();

    /**
     * Receives a single String argument, as deleteInPersonSuccess does.
     */
    void doEngineeringSuccess(String err);

    void getShopAndSupplierSuccess(ShopAndSupplierList shopAndSupplier);

    void getSupplierByGroup(SuppliserByGroupRes suppliserByGroupRes);

    void searchSupplierSuccess(List<SuppliesBean> suppliesBeans);

    void addInPersonSuccess(InPersonBean addInPerson);

    void deleteInPersonSuccess(String err);

    void enterEngineerSuccess();

    void getEngineerDetailSuccess(EngineeringDetailBean engineeringDetailBean);

    void examineChangeDateSuccess();

    void examineCoverSuccess();

    void getEnterExamineSuccess(EnterExamine enterExamine);

    void sendSmsSuccess();

    void applyCompleteEngineerSuccess();

    void rejectPaySuccess();

    void getEngineerPayInfoSuccess(EngineerPayInfo engineerPayInfo);

    void getOrderExamineProcessSuccess(List<OrderExamineProcess> data);

    void getExamineLogSuccess(BasePageResponse1.PageInfo pageInfo);

    void getInAreaLogSuccess(BasePageResponse1.PageInfo pageInfo);

    void getOrderDetailSuccess(OrderDetailBean data);

    void applyRefundFitupOrderSuccess();

    void fitUpOrderRefundExamineSuccess();

    void deleteRectifySuccess();

    void getRectifyDetailSuccess(RectifyDetailBean data);

    /**
     * Alone among these callbacks, it receives the BaseBeanRes wrapper around CompletedInfoBean
     * rather than the bare bean.
     */
    void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> data);

    void changeDateSuccess();

    void completeAuditSuccess();

    void checkAndReceiveSuccess();

    void submitCorrectiveSuccess();

    void submitMemberChangeSuccess();
}

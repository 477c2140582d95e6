/*
 * Turns each action on a mall order, refund, invoice or apply order into one network request and
 * reports the result back to the attached IMallOrderDetailsView. Each request method follows the
 * same path: put the parameters in a string map, replace that map with the result of
 * HttpUtil.generateEncrypt, show a loading indicator on the view, then pass the mallApiService
 * call and a callback to addSubscription. The callback sorts results three ways. A response whose
 * code is "0000" goes to a success method, any other code goes to a fail method and/or checkError,
 * and onFailure produces a toast and usually the fail method. The view must be attached before any
 * request runs, since every method and callback dereferences mvpView.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderDetailsBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallOrderDetailsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own; mvpView, mallApiService and addSubscription all come from
 * BaseIPresenter. Each public method returns void, so a result reaches the view only through the
 * callbacks.
 */
public class MallOrderDetailsPresenter extends BaseIPresenter<IMallOrderDetailsView> {

    /**
     * Attaches the view at construction so mvpView is already set when a request method or one of
     * its callbacks uses it.
     */
    public MallOrderDetailsPresenter(IMallOrderDetailsView view) {
        this.attachView(view);
    }

    /**
     * Loads one order for display and sends type unchanged as the "type" request field. Unlike the
     * action methods, this one uses the background loading indicator. Its onFailure reports
     * through getOrderFail(errorMsg) with no toast, leaving the message to the view.
     */
    public void getOrderDetails(String orderSn, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("type", type);
        // The service receives the map returned here, not the plain map. For example, {"order_sn":
        // "A1", "type": "2"} goes in, and only the returned map reaches getMallOrderDetails.
        map = HttpUtil.generateEncrypt(map);

        mvpView.showBgLoading();
        // addSubscription takes both the service call and the callback; the callback's three
        // methods are the only way this request's outcome reaches the view.
        addSubscription(mallApiService.getMallOrderDetails(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MallOrderDetailsBean> response) {
                        // The literal is on the left so a null code falls into the else branch
                        // instead of throwing. Only the exact string "0000" counts as success, so
                        // "0", "000" or " 0000" are all treated as errors.
                        if ("0000".equals(response.getCode())) {
                            mvpView.getOrderSuccess(response.getData());
                        }else {
                            // The view gets the message through getOrderFail first and the raw
                            // code and message through checkError second. Every else branch in
                            // this class that has a fail callback keeps this order.
                            mvpView.getOrderFail(response.getMsg());
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The code argument of onFailure is not used; only errorMsg is passed to
                        // the view.
                        mvpView.getOrderFail(errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        // This is the only place the background indicator is hidden, so clearing
                        // it depends on onCompleted being delivered.
                        mvpView.hideBgLoading();
                    }

                }));
    }

    /**
     * Requests the MallDeliverGoodsBean list for one order. response.getData() is passed to the
     * view as received, with no null or empty check made here.
     */
    public void deliverOrderBefore(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.deliverGoodsBefore(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<List<MallDeliverGoodsBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MallDeliverGoodsBean>> response) {
                        if ("0000".equals(response.getCode())) {
                            // The list is read only on code "0000"; on any other code the data
                            // field is not touched.
                            mvpView.deliverGoodsBeforeSuccess(response.getData());
                        }else {
                            mvpView.deliverGoodsBeforeFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // onFailure shows the message as a toast built on the application context
                        // rather than through the view. It then calls deliverGoodsBeforeFail, so
                        // the user message and the view callback both happen.
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.deliverGoodsBeforeFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Sends only order_sn. The reply body is a string that is never read, so success is judged by
     * the code alone.
     */
    public void sendOrder(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.sendOrder(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.sendOrderSuccess();
                        }else {
                            mvpView.sendOrderFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.sendOrderFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Has the same request shape as sendOrder but uses the cancelOrder endpoint.
     * cancelOrderSuccess and cancelOrderFail are also the callbacks used by cancelPurchaseOrder.
     */
    public void cancelOrder(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.cancelOrder(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.cancelOrderSuccess();
                        }else {
                            mvpView.cancelOrderFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.cancelOrderFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Differs from cancelOrder only in the service endpoint. It reports through the same two
     * callbacks, so the view cannot tell from the callback alone which of the two requests
     * finished.
     */
    public void cancelPurchaseOrder(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.cancelPurchaseOrder(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.cancelOrderSuccess();
                        }else {
                            mvpView.cancelOrderFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.cancelOrderFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * invoice_number is always put into the map as given, with no emptiness check.
     */
    public void markInvoice(String orderSn, String invoiceNumber, String invoiceDesc) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("invoice_number", invoiceNumber);
        // TextUtils.isEmpty is true for null and for a zero-length string, so invoice_desc is
        // added only when it has at least one character. For example, markInvoice("A1", "N9", "")
        // sends order_sn and invoice_number only, while "paper" as the third argument adds
        // invoice_desc too.
        if (!TextUtils.isEmpty(invoiceDesc)) {
            map.put("invoice_desc", invoiceDesc);
        }
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.markInvoice(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.markInvoiceSuccess();
                        }else {
                            mvpView.markInvoiceFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.markInvoiceFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Reads only the "invoice_amount" entry of the returned map and passes that string to
     * markInvoiceBeforeSuccess. Other keys are dropped, and a missing key passes whatever Map.get
     * returns for an absent key.
     */
    public void markInvoiceBefore(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.markInvoiceBefore(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.markInvoiceBeforeSuccess(response.getData().get("invoice_amount"));
                        }else {
                            // This method has no dedicated fail callback. An error code reaches
                            // the view only through checkError, and onFailure produces only a
                            // toast, so any view state beyond the loading indicator is left as it
                            // was.
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Sends order_sn and shop_no together; neither is checked, so the caller's values go into the
     * map as they are.
     */
    public void reBuy(String orderSn, String shopNo) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("shop_no", shopNo);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.reBuy(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.reBuySuccess();
                        }else {
                            mvpView.reBuyFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.reBuyFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * audit_status is sent as given. The optional remark uses the key "remark", whereas
     * refundAudit sends its remark as "audit_remark" and refundPurchaseAudit uses "audit_desc".
     */
    public void auditOrder(String orderSn, String status, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("audit_status", status);
        // The remark key is omitted entirely when remark is null or empty, rather than being sent
        // as an empty value.
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.orderAudit(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.auditSuccess();
                        }else {
                            mvpView.auditFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.auditFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * type is not part of the request. It is declared final so the anonymous callback can capture
     * it and hand it back with the data. For example, preRefund("A1", "S1", "2") sends only
     * order_sn and shop_no, and on code "0000" the view gets preRefundSuccess(data, "2").
     */
    public void preRefund(String orderSn, String shopNo, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("shop_no", shopNo);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.preRefund(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderBackBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MallOrderBackBean> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.preRefundSuccess(response.getData(), type);
                        }else {
                            mvpView.preRefundFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.preRefundFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Follows the same audit flow as auditOrder but calls the refundAudit endpoint. status goes
     * out as "audit_status", and the remark is added as "audit_remark" only when non-empty.
     */
    public void refundAudit(String orderSn, String status, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("audit_status", status);

        if (!TextUtils.isEmpty(remark)) {
            map.put("audit_remark", remark);
        }
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.refundAudit(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.refundAuditSuccess();
                        }else {
                            mvpView.refundAuditFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.refundAuditFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * The second argument goes out as "audit_type" rather than "audit_status", and the optional
     * remark as "audit_desc". Results reuse refundAuditSuccess and refundAuditFail, so the view
     * handles both refund audit requests with one pair of callbacks.
     */
    public void refundPurchaseAudit(String orderSn, String type, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("audit_type", type);

        if (!TextUtils.isEmpty(remark)) {
            map.put("audit_desc", remark);
        }
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.refundPurchaseAudit(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.refundAuditSuccess();
                        }else {
                            mvpView.refundAuditFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.refundAuditFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Success is reported through cancelOrderSuccess, the same callback cancelOrder and
     * cancelPurchaseOrder use. Both failure paths go to cancelRefundFail instead.
     */
    public void cancelRefund(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.cancelRefund(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.cancelOrderSuccess();
                        }else {
                            mvpView.cancelRefundFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.cancelRefundFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Keyed by "apply_order_sn" rather than "order_sn", so the caller must pass the apply order's
     * number.
     */
    public void cancelApplyOrder(String applyOrderSn) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_order_sn", applyOrderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.cancelApplyOrder(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.cancelApplySuccess();
                        }else {
                            mvpView.cancelApplyFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.cancelApplyFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * msg is always put into the map, without the isEmpty check the optional remarks elsewhere
     * have, so an empty string is sent as it is. The reply is typed as BaseRes instead of
     * BaseResponse, and only its code and message are read.
     */
    public void rejectOrderApply(String applyOrderSn, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_order_sn", applyOrderSn);
        map.put("msg", msg);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.rejectOrderApply(map),
                new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes response) {
                        if ("0000".equals(response.getCode())) {
                            // Success and both failure paths use the auditApply callbacks rather
                            // than callbacks named for rejection.
                            mvpView.auditApplySuccess();
                        }else {
                            mvpView.auditApplyFail();
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                        mvpView.auditApplyFail();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * The view has no close-failure callback. An error code triggers only checkError and onFailure
     * shows only a toast, so the view state stays as it was apart from the hidden indicator.
     */
    public void closePurchaseOrder(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.closePurchaseOrder(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                           mvpView.closeSuccess();
                        }else {
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Has the same shape as closePurchaseOrder but uses the overPurchaseOrder endpoint.
     * overSuccess is its only view-specific callback, and failures again produce only checkError
     * or a toast.
     */
    public void overPurchaseOrder(String orderSn) {
        //{"order_sn":"xx"}
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map = HttpUtil.generateEncrypt(map);

        mvpView.showLoading();
        addSubscription(mallApiService.overPurchaseOrder(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            mvpView.overSuccess();
                        }else {
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }

    /**
     * Takes a caller-built parameter map instead of building one, so the required keys are up to
     * the caller. The parameter is reassigned to the result of generateEncrypt, which means the
     * caller's own variable still refers to the map it passed in.
     */
    public void createEInvoice(Map<String, String> map) {
        map = HttpUtil.generateEncrypt(map);
        mvpView.showLoading();
        addSubscription(mallApiService.createEInvoice(map),
                new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0000".equals(response.getCode())) {
                            // On code "0000" the response's string body is passed straight to
                            // createEInvoiceSuccess. No check is made for null or empty data.
                            mvpView.createEInvoiceSuccess(response.getData());
                        }else {
                            mvpView.checkError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // onFailure produces only a toast; the view gets no failure callback for
                        // this request beyond the loading indicator being hidden in onCompleted.
                        MyToast.show(XhmApplication.getContext(), errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                }));
    }
}

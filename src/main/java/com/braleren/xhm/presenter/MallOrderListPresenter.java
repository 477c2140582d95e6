/*
 * Drives the mall order list screen and its order actions. Each public method packs its arguments
 * into a string map, passes it through HttpUtil.generateEncrypt, and subscribes to the matching
 * mallApiService request through addSubscription. Responses arrive in an IApiCallback that treats
 * only the code "0000" as success and routes the data to a success method on the view. Any other
 * code calls the view's fail method, where one exists, and then checkError with the server code
 * and message. Every action except the list request shows a loading indicator first and hides it
 * only from onCompleted.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallOrderListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own between requests; values the view needs back, such as a row position,
 * are captured by each callback instead.
 */
public class MallOrderListPresenter extends BaseIPresenter<IMallOrderListView> {

    /**
     * Hands the view to attachView; every callback below reports to mvpView.
     */
    public MallOrderListPresenter(IMallOrderListView mvpView) {
        attachView(mvpView);
    }

    /**
     * Requests one page of orders, filtered by class, order type, status and an optional search
     * key. Unlike the action methods it shows no loading indicator and does nothing in
     * onCompleted. page is final so the callbacks can hand it back, letting the view know which
     * page failed.
     */
    public void getMallOrderList(final int page, String className, String key, String order_type, String apply_status) {
        Map<String, String> params = new HashMap<>();
        // The page number goes out as a decimal string; for example, page 3 becomes "3".
        params.put("page", page + "");
        // class, type and status are put even when null or empty, because HashMap accepts null
        // values; only key is optional.
        params.put("class", className);
        params.put("type", order_type);
        params.put("status", apply_status);
        // An empty or null search key is left out of the request entirely rather than sent as "".
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        // Only the map returned by generateEncrypt is handed to the service; params itself is not
        // sent.
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        addSubscription(mallApiService.getMallOrderList(encrypt), new SubscriberCallBack<>(new IApiCallback<BasePageResponse<MallOrderBean>>() {

            @Override
            public void onSuccess(BasePageResponse<MallOrderBean> response) {
                // Comparing from the literal side keeps a null code from throwing; a null code
                // simply takes the failure branch.
                if ("0000".equals(response.getCode())) {
                    // Passes the list together with the current page and the page count from the
                    // response, so the view can tell whether more pages remain.
                    mvpView.getDataSuccess(response.getData().getList(), response.getData().getPage(), response.getData().getPageCount());
                } else {
                    // getDataFail gets an empty message here; the server's message goes only to
                    // checkError.
                    mvpView.getDataFail(page, "");
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A transport failure passes its message straight to getDataFail, with no toast,
                // unlike the action methods below.
                mvpView.getDataFail(page, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Fetches the goods data for an order before it is shipped. position is not sent to the
     * server; it is captured and echoed to deliverGoodsBeforeSuccess so the result can be matched
     * to its list row.
     */
    public void deliverOrderBefore(String order_sn, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        // The indicator shown here is hidden only in onCompleted; neither onSuccess nor onFailure
        // hides it.
        mvpView.showLoading();
        addSubscription(mallApiService.deliverGoodsBefore(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<List<MallDeliverGoodsBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<MallDeliverGoodsBean>> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.deliverGoodsBeforeSuccess(response.getData(), position);
                } else {
                    mvpView.deliverGoodsBeforeFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The toast uses the application context rather than the view. After it,
                // deliverGoodsBeforeFail is called with no message.
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.deliverGoodsBeforeFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Ships the order given by order_sn. The view is told only success or failure; the response's
     * string data is not read.
     */
    public void sendOrder(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.sendOrder(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.sendOrderSuccess();
                } else {
                    mvpView.sendOrderFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.sendOrderFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Cancels an order. cancelPurchaseOrder reports through the same cancelOrderSuccess and
     * cancelOrderFail view methods.
     */
    public void cancelOrder(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.cancelOrder(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.cancelOrderSuccess();
                } else {
                    mvpView.cancelOrderFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.cancelOrderFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Cancels an after-sale application. The identifier is sent under apply_order_sn, not
     * order_sn, as rejectOrderApply also does.
     */
    public void cancelApplyOrder(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("apply_order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.cancelApplyOrder(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.cancelApplySuccess();
                } else {
                    mvpView.cancelApplyFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.cancelApplyFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Records an invoice against an order. invoice_number is put even when null, while an empty or
     * null invoice_desc is omitted.
     */
    public void markInvoice(String order_sn, String invoice_number, String invoice_desc) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("invoice_number", invoice_number);
        if (!TextUtils.isEmpty(invoice_desc)) {
            params.put("invoice_desc", invoice_desc);
        }
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.markInvoice(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.markInvoiceSuccess();
                } else {
                    mvpView.markInvoiceFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.markInvoiceFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Fetches invoice data for one order and passes only the invoice_amount entry of the returned
     * map to the view, together with position.
     */
    public void markInvoiceBefore(String order_sn, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.markInvoiceBefore(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<Map<String, String>>>() {

            @Override
            public void onSuccess(BaseResponse<Map<String, String>> response) {
                if ("0000".equals(response.getCode())) {
                    // If the map has no invoice_amount entry, get returns null and the view
                    // receives null; a null data map would throw here.
                    mvpView.markInvoiceBeforeSuccess(position, response.getData().get("invoice_amount"));
                } else {
                    // This request has no fail callback on the view, so an error code reaches only
                    // checkError.
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A transport failure produces only a toast; the view gets no callback apart from
                // hideLoading in onCompleted.
                MyToast.show(XhmApplication.getContext(), message);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Re-creates an order from an earlier order in the given shop; no response data is read.
     */
    public void reBuy(String order_sn, String shop_no) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("shop_no", shop_no);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.reBuy(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.reBuySuccess();
                } else {
                    mvpView.reBuyFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.reBuyFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Sends an audit decision for an order. audit_status is passed through unchanged, and remark
     * is added only when non-empty.
     */
    public void auditOrder(String order_sn, String audit_status, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("audit_status", audit_status);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.orderAudit(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.auditSuccess();
                } else {
                    mvpView.auditFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.auditFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * Rejects an after-sale application. Unlike the optional remarks elsewhere, msg is put even
     * when remark is empty or null. The response is a plain BaseRes with no data read, and results
     * go to auditApplySuccess or auditApplyFail.
     */
    public void rejectOrderApply(String order_sn, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("apply_order_sn", order_sn);
        params.put("msg", remark);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.rejectOrderApply(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseRes>() {

            @Override
            public void onSuccess(BaseRes response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.auditApplySuccess();
                } else {
                    mvpView.auditApplyFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.auditApplyFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Loads refund details for an order. order_type and position are not sent to the server; they
     * are captured and echoed to preRefundSuccess along with the data and order_sn. order_sn is
     * captured without final, which compiles because it is never reassigned.
     */
    public void preRefund(String order_sn, String shop_no, final String order_type, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("shop_no", shop_no);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.preRefund(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<MallOrderBackBean>>() {

            @Override
            public void onSuccess(BaseResponse<MallOrderBackBean> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.preRefundSuccess(response.getData(), order_type, order_sn, position);
                } else {
                    mvpView.preRefundFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.preRefundFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Submits a refund audit with an optional audit_remark. refundPurchaseAudit reports through
     * the same refundAuditSuccess and refundAuditFail methods.
     */
    public void refundAudit(String order_sn, String audit_status, String audit_remark) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("audit_status", audit_status);
        if (!TextUtils.isEmpty(audit_remark)) {
            params.put("audit_remark", audit_remark);
        }
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.refundAudit(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.refundAuditSuccess();
                } else {
                    mvpView.refundAuditFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.refundAuditFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void cancelRefund(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.cancelRefund(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.cancelOrderSuccess();
                } else {
                    mvpView.cancelRefundFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.cancelRefundFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Cancels a purchase order and reports through the same view methods as cancelOrder, so the
     * view cannot tell the two apart by callback.
     */
    public void cancelPurchaseOrder(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.cancelPurchaseOrder(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.cancelOrderSuccess();
                } else {
                    mvpView.cancelOrderFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.cancelOrderFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Audits a purchase refund. The decision goes out as audit_type, and the optional text as
     * audit_desc, which is dropped when empty or null.
     */
    public void refundPurchaseAudit(String order_sn, String audit_type, String audit_desc) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("audit_type", audit_type);
        if (!TextUtils.isEmpty(audit_desc)) {
            params.put("audit_desc", audit_desc);
        }
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.refundPurchaseAudit(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.refundAuditSuccess();
                } else {
                    mvpView.refundAuditFail();
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
                mvpView.refundAuditFail();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Closes a purchase order. Only success has a view callback: an error code goes to checkError,
     * and a transport failure only to a toast.
     */
    public void closePurchaseOrder(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.closePurchaseOrder(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.closeSuccess();
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Same shape as closePurchaseOrder, but reports success through overSuccess.
     */
    public void overPurchaseOrder(String order_sn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.overPurchaseOrder(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.overSuccess();
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Sends a caller-built parameter map as it is, so the caller decides every field. The
     * response's string data is handed to createEInvoiceSuccess.
     */
    public void createEInvoice(Map<String, String> params) {
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.createEInvoice(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if ("0000".equals(response.getCode())) {
                    mvpView.createEInvoiceSuccess(response.getData());
                } else {
                    mvpView.checkError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MyToast.show(XhmApplication.getContext(), message);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}

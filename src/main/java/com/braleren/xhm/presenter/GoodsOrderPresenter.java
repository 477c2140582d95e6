/*
 * Turns each order-list request and each order action into one API call whose params pass through
 * HttpUtil.generateEncrypt, and routes the answer to the matching callback of IGoodsOrderView.
 * Both list loads share the view's getGoodsOrderList, so the callback alone does not tell a goods
 * list from a fit-up list. The five order actions go through action, which picks the view callback
 * by a code from 0 to 4. The two fit-up refund calls check the response's success flag themselves.
 * Every request shows loading first and closes it in onCompleted or in fail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.IGoodsOrderView;

import java.util.Map;

import rx.Observable;

/**
 * Presenter for the goods and fit-up order lists: the list itself and the actions on one order
 * (cancel, confirm receipt, return, cancel a return, ship), plus the fit-up refund and its audit.
 */
public class GoodsOrderPresenter extends BaseIPresenter<IGoodsOrderView> {

    /**
     * The view is attached before any request because every method calls mvpView straight away.
     */
    public GoodsOrderPresenter(IGoodsOrderView view) {
        attachView(view);
    }

    /** Goods orders of the order center, by order_type, page and optional searchKey. */
    public void getGoodsOrderList(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.getGoodsOrderListV34(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<GoodsOrderListRes>() {
            @Override
            public void onSuccess(GoodsOrderListRes res) {
                mvpView.getGoodsOrderList(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /** Fit-up orders by pay_status, page and optional searchKey. */
    public void getFitupOrderList(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.getFitupOrderList(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<GoodsOrderListRes>() {
            @Override
            public void onSuccess(GoodsOrderListRes res) {
                // This uses the same view callback as getGoodsOrderList, since both lists arrive
                // as GoodsOrderListRes.
                mvpView.getGoodsOrderList(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void cancelOrder(Map<String, String> params) {
        // Code 0 selects mvpView.cancelOrder in action. The five wrappers differ only in their API
        // call and their code.
        action(iApiStores.cancelGoodsOrder(HttpUtil.generateEncrypt(params)), 0);
    }

    public void comfirmOrder(Map<String, String> params) {
        action(iApiStores.comfirmGoodsOrder(HttpUtil.generateEncrypt(params)), 1);
    }

    public void returnOrder(Map<String, String> params) {
        action(iApiStores.returnGoodsOrder(HttpUtil.generateEncrypt(params)), 2);
    }

    public void cancelreturnOrder(Map<String, String> params) {
        action(iApiStores.cancelreturnGoodsOrder(HttpUtil.generateEncrypt(params)), 3);
    }

    public void deliverGoods(Map<String, String> params) {
        // Code 4 has no case of its own in action: it lands in the default branch, as would any
        // code outside 0 to 3.
        action(iApiStores.deliverGoods(HttpUtil.generateEncrypt(params)), 4);
    }

    /** The answer of every order action goes, whole, to its own callback of the view. */
    private void action(Observable<BaseRes> observable, final int which) {
        // Loading is shown once per action call. It closes in onCompleted after a success, or in
        // fail after an error.
        mvpView.showLoading();
        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                // The switch dispatches on the code captured from the wrapper. For example,
                // returnOrder passes 2, so a success calls mvpView.returnOrder(res). The response
                // is handed on without checking its status.
                switch (which) {
                    case 0:
                        mvpView.cancelOrder(res);
                        break;
                    case 1:
                        mvpView.comfirmOrder(res);
                        break;
                    case 2:
                        mvpView.returnOrder(res);
                        break;
                    case 3:
                        mvpView.cancelreturnOrder(res);
                        break;
                    default:
                        mvpView.deliverGoodsCallbacks(res);
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /** Brand's refund request for a fit-up order (order_sn, reason). */
    public void applyRefundFitupOrder(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.applyRefundFitupOrder(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> res) {
                // Unlike the order actions, the success flag is checked here. A false flag shows
                // the server's message through getDataFail, and the view gets no success callback.
                if (res.isSuccess()) {
                    mvpView.applyRefundFitupOrderSuccess();
                } else {
                    mvpView.getDataFail(res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /** Audit of a fit-up refund (refund_no, audit_status, description). */
    public void fitUpOrderRefundExamine(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(iApiStores.fitUpOrderRefundExamine(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Object>>() {
            @Override
            public void onSuccess(BaseBeanRes<Object> res) {
                // This is the same check as in applyRefundFitupOrder: only a response with
                // isSuccess true reaches fitUpOrderRefundExamineSuccess.
                if (res.isSuccess()) {
                    mvpView.fitUpOrderRefundExamineSuccess();
                } else {
                    mvpView.getDataFail(res.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /** onCompleted does not follow a failure, so the loading indicator is closed here. */
    private void fail(String msg) {
        mvpView.hideLoading();
        mvpView.getDataFail(msg);
    }
}

/*
 * Drives the receipt and checkout screen by issuing one network request per method and routing
 * each result to a matching callback on the attached view. Most methods pass their parameter map
 * through HttpUtil.generateEncrypt before sending. Several methods then choose a backend: when the
 * "use_cloud" flag stored in Hawk is true they call yunApiService, otherwise fpayService. Receipt
 * lookup by barcode, operations, invoice status and shop name always go through iApiStores. Most
 * methods show loading before the call and hide it on both failure and completion. The barcode
 * lookup also rewrites the response so that a receipt whose sold items were all returned is
 * flagged as fully returned.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BarcodeBean;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayGoodsInfoRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.bean.FpayShopCartListRes;
import com.braleren.xhm.bean.OrderSnRes;
import com.braleren.xhm.bean.ReceiptOperateRes;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.bean.ShopCartSampleRes;
import com.braleren.xhm.bean.ShopRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.IReceiptOperateView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 简介：收款开单 presenter
 */
public class ReceiptOperatePresenter extends BaseIPresenter<IReceiptOperateView> {

    public ReceiptOperatePresenter(IReceiptOperateView view) {
        // The view is attached here, before any request method runs, because each method reports
        // through mvpView.
        attachView(view);
    }

    public void getCodeList(Map<String, String> param) {
        mvpView.showLoading();
        Observable<BaseBeanRes<List<BarcodeBean>>> observable;
        // The backend is chosen on every call from the persisted "use_cloud" flag, which defaults
        // to false, so a change to the flag applies to the next request without a new presenter.
        if (Hawk.get("use_cloud", false)) {
            // The request is built from a new empty map, so param does not reach the server. It is
            // only handed back to the view together with the response.
            observable = yunApiService.getCodeList(HttpUtil.generateEncrypt(new HashMap<>()));
        } else {
            observable = fpayService.getCodeList(HttpUtil.generateEncrypt(new HashMap<>()));
        }

        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<List<BarcodeBean>>>() {
            @Override
            public void onSuccess(BaseBeanRes<List<BarcodeBean>> model) {
                mvpView.getCodeListCallback(model, param);
            }

            @Override
            public void onFailure(int code, String msg) {
                // hideLoading is repeated in every failure branch, so the indicator is cleared
                // even when onCompleted is not reached.
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * This lookup always goes to fpayService, whatever the cloud flag says, and yields an
     * FpayReceiptInfoRes. The barcode overload below uses iApiStores and a different response
     * type, and each lands in its own overload of getReceiptInfoCallback.
     */
    public void getReceiptInfo(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(fpayService.getReceiptInfo(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<FpayReceiptInfoRes>() {
            @Override
            public void onSuccess(FpayReceiptInfoRes model) {
                mvpView.getReceiptInfoCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getOrderSn(Map<String, String> params) {
        // The order number always comes from fpayService; the cloud flag is not read here.
        mvpView.showLoading();
        addSubscription(fpayService.getOrderSn(HttpUtil.generateEncrypt(params)), new SubscriberCallBack<>(new IApiCallback<OrderSnRes>() {
            @Override
            public void onSuccess(OrderSnRes model) {
                mvpView.getOrderSnCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取购物车商品
     */
    public void getGoodsCount(Map<String, String> params) {
        mvpView.showLoading();
        // generateEncrypt runs once, before the backend is chosen, so either service receives the
        // same prepared map.
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        Observable<ShopCartSampleRes> observable;
        if (Hawk.get("use_cloud", false)) {
            observable = yunApiService.getGoodsCount(encrypt);
        } else {
            observable = fpayService.getGoodsCount(encrypt);
        }

        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<ShopCartSampleRes>() {
            @Override
            public void onSuccess(ShopCartSampleRes model) {
                mvpView.getGoodsCountCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取商品信息
     */
    public void getGoodInfo(Map<String, String> params) {
        // There is no showLoading call in this method. The hideLoading calls below still run on
        // failure and on completion.
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        Observable<FpayGoodsInfoRes> observable;
        if (Hawk.get("use_cloud", false)) {
            observable = yunApiService.getGoodInfo(encrypt);
        } else {
            observable = fpayService.getGoodInfo(encrypt);
        }

        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<FpayGoodsInfoRes>() {
            @Override
            public void onSuccess(FpayGoodsInfoRes model) {
                mvpView.getGoodInfoCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));

    }

    /**
     * 添加商品到购物车
     */
    public void addGoodsCount(Map<String, String> params) {
        mvpView.showLoading();
        Map<String, String> encrypt = HttpUtil.generateEncrypt(params);
        Observable<FpayShopCartListRes> observable;
        // Goods are added to the cart on whichever backend "use_cloud" selects. The view receives
        // the returned cart list in addGoodsToShopCartCallback.
        if (Hawk.get("use_cloud", false)) {
            observable = yunApiService.addShopCart(encrypt);
        } else {
            observable = fpayService.addShopCart(encrypt);
        }

        addSubscription(observable, new SubscriberCallBack<>(new IApiCallback<FpayShopCartListRes>() {
            @Override
            public void onSuccess(FpayShopCartListRes model) {
                mvpView.addGoodsToShopCartCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    public void getReceiptInfo(String barcode) {
        // The barcode is sent as given, without generateEncrypt. A map step rewrites the response
        // before the view sees it.
        mvpView.showLoading();
        addSubscription(iApiStores.getReceiptInfo(barcode)
                        .map(new Func1<ReceiptRes, ReceiptRes>() {
                            @Override
                            public ReceiptRes call(ReceiptRes res) {
                                // Only responses with status "0" are inspected; any other status
                                // passes through unchanged.
                                if ("0".equals(res.getStatus())) {
                                    ReceiptRes.DataEntity data = res.getData();
                                    if (data != null) {
                                        List<ReceiptRes.DataEntity.SaledListEntity> list = data.getSaledList();
                                        // A null or empty sold list skips the check, so such a
                                        // receipt is never flagged as returned.
                                        if (list != null && list.size() > 0) {
                                            // 所有商品都已退货时，标记为整单退货
                                            boolean isCompleteReturn = true;
                                            for (ReceiptRes.DataEntity.SaledListEntity saled : list) {
                                                // The null test comes first because comparing a null
                                                // Integer with 1 would unbox it and throw a
                                                // NullPointerException. For example, items with
                                                // isReturn 1, 1 and null stop at the third item and
                                                // leave isCompleteReturn false, while 1, 1, 1 sets
                                                // data.isReturn to 1.
                                                if (saled.getIsReturn() == null || saled.getIsReturn() != 1) {
                                                    isCompleteReturn = false;
                                                    break;
                                                }
                                            }
                                            if (isCompleteReturn) {
                                                data.setIsReturn(1);
                                                // data is the same object that res already holds, so
                                                // the flag is visible before setData stores it
                                                // again.
                                                res.setData(data);
                                            }
                                        }
                                    }
                                }
                                // res is returned on every branch, so this step never drops or
                                // fails a response.
                                return res;
                            }
                        })
                , new SubscriberCallBack<>(new IApiCallback<ReceiptRes>() {
                    @Override
                    public void onSuccess(ReceiptRes model) {
                        mvpView.getReceiptInfoCallback(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }
                }));
    }

    /**
     * 操作类型
     *
     * @param orderStr POST的json
     */
    public void operate(String orderStr) {
        mvpView.showLoading();

        // orderStr is posted exactly as supplied, with no generateEncrypt step, so the caller must
        // pass the complete request JSON.
        addSubscription(iApiStores.receiptOperate(orderStr), new SubscriberCallBack<>(new IApiCallback<ReceiptOperateRes>() {

            @Override
            public void onSuccess(ReceiptOperateRes model) {

                mvpView.operateCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getPaymentInvoiceStatus(Map<String, String> param) {
        mvpView.showLoading();
        Map<String, String> encrypt = HttpUtil.generateEncrypt(param);

        // The invoice status arrives as a BaseBeanRes wrapping an Integer and is forwarded to the
        // view as it is.
        addSubscription(iApiStores.getPaymentInvoiceStatus(encrypt), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<Integer>>() {
            @Override
            public void onSuccess(BaseBeanRes<Integer> model) {
                mvpView.getPaymentInvoiceStatusCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    public void getReceiptShopName(Map<String, String> param) {
        // This method does not touch the loading indicator: failure only reports the message, and
        // completion does nothing.
        Map<String, String> encrypt = HttpUtil.generateEncrypt(param);

        addSubscription(iApiStores.getReceiptShopName(encrypt), new SubscriberCallBack<>(new IApiCallback<ShopRes>() {
            @Override
            public void onSuccess(ShopRes model) {
                mvpView.getReceiptShopNameCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

}

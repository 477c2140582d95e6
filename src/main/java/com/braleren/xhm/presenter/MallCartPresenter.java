/*
 * Drives the shopping cart screen through IMallGoodsCartView. Each public method builds a small
 * parameter map, encrypts it with HttpUtil.generateEncrypt, shows an indicator and subscribes to
 * one mall API call via addSubscription. A "0000" code goes to a method-specific success callback;
 * other codes go to checkError, and the indicator is hidden in onCompleted. The select,
 * add-or-cut, delete and change-count calls each hand back a MallCartBean, so the view redraws
 * from the server's copy of the cart. The order_type argument of the last two methods is only
 * echoed back to the view's callbacks.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallGoodsStockBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallGoodsCartView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallCartPresenter extends BaseIPresenter<IMallGoodsCartView> {

    public MallCartPresenter(IMallGoodsCartView mvpView) {
        this.attachView(mvpView);
    }

    /**
     * Uses showBgLoading and hideBgLoading, while every other method uses showLoading and
     * hideLoading; each pair must stay matched or an indicator stays on screen. A non-"0000" code
     * calls both getCartDataFail and checkError, whereas a transport failure calls getCartDataFail
     * alone.
     */
    public void getCartList(){
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showBgLoading();
        addSubscription(mallApiService.getMallCartData(map), new SubscriberCallBack<BaseResponse<MallCartBean>>(new IApiCallback<BaseResponse<MallCartBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallCartBean> res) {
                if("0000".equals(res.getCode())){
                    mvpView.getCartDataSuccess(res.getData());
                }else{
                    mvpView.getCartDataFail(res.getMsg());
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideBgLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getCartDataFail(msg);
            }
        }));
    }

    /**
     * Sends the item id and a type flag to the select endpoint; the allowed type values are not
     * checked here. A business error only reaches checkError, while a transport failure is
     * reported through getCartDataFail, the same callback the list load uses.
     */
    public void cartSelect(String id,String type){
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("type",type);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.selectCart(map), new SubscriberCallBack<BaseResponse<MallCartBean>>(new IApiCallback<BaseResponse<MallCartBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallCartBean> res) {
                if("0000".equals(res.getCode())){
                    mvpView.selectCartSuccess(res.getData());
                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getCartDataFail(msg);
            }
        }));
    }

    /**
     * number is forwarded as a string without validation, so range checks such as zero or negative
     * counts rest with the server.
     */
    public void cartAddOrCut(String id,String number){
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("number",number);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.addOrCutCartNum(map), new SubscriberCallBack<BaseResponse<MallCartBean>>(new IApiCallback<BaseResponse<MallCartBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallCartBean> res) {
                if("0000".equals(res.getCode())){
                    mvpView.addOrCutCartSuccess(res.getData());
                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getCartDataFail(msg);
            }
        }));
    }

    /**
     * ids travels as one string under a single key, so a multi-item delete needs the caller to
     * join the ids before calling; the updated cart comes back through delCartSuccess.
     */
    public void delCart(String ids){
        Map<String, String> params = new HashMap<>();
        params.put("ids",ids);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.delCart(map), new SubscriberCallBack<BaseResponse<MallCartBean>>(new IApiCallback<BaseResponse<MallCartBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallCartBean> res) {
                if("0000".equals(res.getCode())){
                    mvpView.delCartSuccess(res.getData());
                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getCartDataFail(msg);
            }
        }));
    }

    /**
     * Same parameters as cartAddOrCut but a different endpoint and success callback, so the view
     * can handle the two results separately.
     */
    public void changeCartNum(String id,String number){
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("number",number);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.changeCartNum(map), new SubscriberCallBack<BaseResponse<MallCartBean>>(new IApiCallback<BaseResponse<MallCartBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallCartBean> res) {
                if("0000".equals(res.getCode())){
                    mvpView.changeNumSuccess(res.getData());
                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getCartDataFail(msg);
            }
        }));
    }

    /**
     * The request carries an empty parameter map; order_type is captured by the callback and
     * handed to confirmOrderSuccess.
     */
    public void confirmGoodsOrder(String order_type){
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.confirmOrder(map), new SubscriberCallBack<BaseResponse<MallConfirmOrderBean>>(new IApiCallback<BaseResponse<MallConfirmOrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallConfirmOrderBean> res) {
                if("0000".equals(res.getCode())){
                    // A "0000" code is not enough on its own: isSucceed must also be true,
                    // otherwise the server message is shown as a toast and no view callback runs.
                    if(res.isSucceed()){
                        mvpView.confirmOrderSuccess(res.getData(),order_type);
                    }else{
                        MyToast.show(XhmApplication.getContext(),res.getMsg());
                    }
                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures here show a toast through the application context instead of
                // a view callback, so the view's own error state is left unchanged.
                MyToast.show(XhmApplication.getContext(),msg);
            }

        }));
    }

    /**
     * Sends an empty parameter map and routes the result by the size of the returned list, passing
     * order_type through to whichever callback runs.
     */
    public void checkStock(String order_type){
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.checkCartStock(map), new SubscriberCallBack<BaseResponse<List<MallGoodsStockBean>>>(new IApiCallback<BaseResponse<List<MallGoodsStockBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MallGoodsStockBean>> res) {
                if("0000".equals(res.getCode())){
                    // A non-empty list goes whole to checkCartStockSuccess; a null or empty list
                    // goes to checkCartStockHave, so only one of the two callbacks runs per
                    // response.
                    if(res.getData()!=null && res.getData().size()>0){
                        mvpView.checkCartStockSuccess(res.getData(),order_type);
                    }else{
                        mvpView.checkCartStockHave(order_type);
                    }

                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }

            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                MyToast.show(XhmApplication.getContext(),msg);
            }

        }));
    }
}

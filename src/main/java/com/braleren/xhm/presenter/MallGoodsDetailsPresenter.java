/*
 * Backs the goods details screen: it loads the product, reads the cart count, adds to the cart,
 * checks stock, prepares a single-item order and submits a purchase request. Every method encrypts
 * its parameter map with HttpUtil.generateEncrypt and registers the call with addSubscription, and
 * a non-"0000" code goes to checkError except in getCartNum, which ignores it. The methods that
 * call showLoading hide it in onCompleted; getGoodsDetails and getCartNum show no indicator at
 * all. Values such as order_type and stockNum are not needed by the server response and are
 * carried through to the view callbacks.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallAddCartRes;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallGoodsDetailsBean;
import com.braleren.xhm.bean.MallGoodsStockBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallGoodsDetailsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallGoodsDetailsPresenter extends BaseIPresenter<IMallGoodsDetailsView> {


    public MallGoodsDetailsPresenter(IMallGoodsDetailsView mvpView) {
        this.attachView(mvpView);
    }

    /**
     * sku_code is added only when skuCode is non-empty per TextUtils.isEmpty, so a null or "" SKU
     * asks for the product without picking a variant. A non-"0000" code calls getGoodsFail and
     * checkError; a transport failure calls getGoodsFail alone.
     */
    public void getGoodsDetails(final String shopNo, String goodsId, final String skuCode){
        Map<String, String> params = new HashMap<>();
        params.put("shop_no",shopNo);
        params.put("goods_id",goodsId);
        if(!TextUtils.isEmpty(skuCode)){
            params.put("sku_code",skuCode);
        }
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(mallApiService.getMallGoodsDetails(map), new SubscriberCallBack<BaseResponse<MallGoodsDetailsBean>>(new IApiCallback<BaseResponse<MallGoodsDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallGoodsDetailsBean> res) {
                if("0000".equals(res.getCode())){
                    mvpView.getGoodsSuccess(res.getData());
                }else{
                    mvpView.getGoodsFail(res.getMsg());
                    mvpView.checkError(res.getCode(),res.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getGoodsFail(msg);
            }

        }));
    }

    /**
     * Fails silently: a non-"0000" code, missing data, a missing "count" key or a transport error
     * all leave the view untouched, so the badge keeps its last value.
     */
    public void getCartNum(){
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(mallApiService.searchCartNum(map), new SubscriberCallBack<BaseResponse<Map<String,Integer>>>(new IApiCallback<BaseResponse<Map<String,Integer>>>() {

            @Override
            public void onSuccess(BaseResponse<Map<String,Integer>> res) {
                if("0000".equals(res.getCode())){
                    if(res.getData()!=null && res.getData().containsKey("count")){
                        // Map.get returns an Integer, which may be null if the server sends a null
                        // count.
                        mvpView.cartNumSuccess(res.getData().get("count"));
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }

        }));
    }

    /**
     * All four values, including sku_code, are sent even when empty, unlike getGoodsDetails which
     * drops an empty SKU.
     */
    public void addToCart(String goodsId,String shopNo,String skuCode,String number){
        Map<String,String> params = new HashMap<>();
        params.put("goods_id",goodsId);
        params.put("shop_no",shopNo);
        params.put("number",number);
        params.put("sku_code",skuCode);
        Map<String,String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.addGoodsToCart(map), new SubscriberCallBack<BaseResponse<MallAddCartRes>>(new IApiCallback<BaseResponse<MallAddCartRes>>() {
            @Override
            public void onSuccess(BaseResponse<MallAddCartRes> res) {
                if("0000".equals(res.getCode())){
                    // Only the exact status "yes" counts as added and passes the new cart count;
                    // any other status, including null, is routed to addCartTip with the stock and
                    // requested number so the view can explain the shortfall.
                    if("yes".equals(res.getData().getStatus())){
                        mvpView.addCartSuccess(res.getData().getCount());
                    }else{
                        mvpView.addCartTip(res.getData().getStock(),res.getData().getNumber());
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
                mvpView.addCartFail(msg);
            }

        }));
    }

    /**
     * Prepares an order for a single item from goods_id, number and sku_code; order_type is held
     * for confirmOrderSuccess and not sent.
     */
    public void confirmGoodsOrder(String goodsId,String order_type,String skuCode,String number){
        Map<String, String> params = new HashMap<>();
        params.put("goods_id",goodsId);
        params.put("number",number);
        params.put("sku_code",skuCode);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.confirmSingleOrder(map), new SubscriberCallBack<BaseResponse<MallConfirmOrderBean>>(new IApiCallback<BaseResponse<MallConfirmOrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<MallConfirmOrderBean> res) {
                if("0000".equals(res.getCode())){
                    // As in the cart presenter, isSucceed must also hold, otherwise the message is
                    // shown as a toast rather than passed to the view.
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
                MyToast.show(XhmApplication.getContext(),msg);
            }

        }));
    }

    /**
     * Checks one item's stock before ordering, sending goods_id, number, sku_code and shop_no.
     */
    public void checkStock(String goodsId,String order_type,String skuCode,String number,String shopNo){
        Map<String, String> params = new HashMap<>();
        params.put("goods_id",goodsId);
        params.put("number",number);
        params.put("sku_code",skuCode);
        params.put("shop_no",shopNo);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.checkSingleGoods(map), new SubscriberCallBack<BaseResponse<List<MallGoodsStockBean>>>(new IApiCallback<BaseResponse<List<MallGoodsStockBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MallGoodsStockBean>> res) {
                if("0000".equals(res.getCode())){
                    if(res.getData()!=null && res.getData().size()>0){
                        // Only the first entry is passed on, so any further entries in the list
                        // are ignored; a null or empty list goes to checkGoodsHave instead.
                        mvpView.checkGoodsStockSuccess(res.getData().get(0),order_type);
                    }else{
                        mvpView.checkGoodsHave(order_type);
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

    /**
     * skuCode is sent as sku_code_list and order_type as apply_type, with type fixed to "1";
     * remark is added only when non-empty. stockNum is not sent but is handed back to
     * submitPurchaseSuccess along with order_type.
     */
    public void submitPurchase(String shopNo,final String order_type,String skuCode,final int stockNum,String remark){
        Map<String, String> params = new HashMap<>();
        params.put("sku_code_list",skuCode);
        params.put("apply_type",order_type);
        params.put("type","1");
        params.put("shop_no",shopNo);
        if(!TextUtils.isEmpty(remark)){
            params.put("remark",remark);
        }
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.submitPurchaseGoods(map), new SubscriberCallBack<BaseRes>(new IApiCallback<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                if("0000".equals(res.getCode())){
                    mvpView.submitPurchaseSuccess(order_type,stockNum);
                }else{
                    mvpView.checkError(res.getCode(),res.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }

            // Transport failures show a toast and call no view method, so the view sees nothing
            // beyond the hidden loading indicator.
            @Override
            public void onFailure(int code, String msg) {
                MyToast.show(XhmApplication.getContext(),msg);
            }
        }));
    }
}

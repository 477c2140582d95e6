/*
 * Fetches the goods categories of one shop, identified by shop_no, and hands the list to the
 * category view. The request is encrypted with HttpUtil.generateEncrypt and registered through
 * addSubscription. A "0000" code delivers the data; any other code calls getDataFail and then
 * checkError, and a transport failure calls getDataFail only.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseResponse;
import com.braleren.xhm.bean.MallGoodsCategoryBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.mmall.IMallCategoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallGoodsCategoryPresenter extends BaseIPresenter<IMallCategoryView> {

    public MallGoodsCategoryPresenter(IMallCategoryView mvpView) {
        this.attachView(mvpView);
    }

    public void getMallGoodsCategory(String shopNo){
        Map<String, String> params = new HashMap<>();
        params.put("shop_no",shopNo);
        Map<String, String> map = HttpUtil.generateEncrypt(params);
        mvpView.showLoading();
        addSubscription(mallApiService.getMallGoodsCategory(map), new SubscriberCallBack<BaseResponse<List<MallGoodsCategoryBean>>>(new IApiCallback<BaseResponse<List<MallGoodsCategoryBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MallGoodsCategoryBean>> res) {
                if("0000".equals(res.getCode())){
                    // The data is passed on unchanged, so a null or empty category list reaches
                    // the view as is.
                    mvpView.getDataSuccess(res.getData());
                }else{
                    mvpView.getDataFail(res.getMsg());
                    mvpView.checkError(res.getCode(),res.getMsg());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }
        }));
    }
}

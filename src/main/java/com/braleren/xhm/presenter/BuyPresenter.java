/*
 * Loads one page of buy info records for the attached IBuyView through mallApiService rather than
 * iApiStores. getBuyInfoList builds the request map itself from date, page and an optional order,
 * passes it through HttpUtil.generateEncrypt, and registers the call with addSubscription. The
 * callback checks the response code itself and returns the page number with both success and
 * failure, so the view can tell which page loaded.
 */
package com.braleren.xhm.presenter;

import android.text.TextUtils;

import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.BuyInfoBean;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.buy.IBuyView;

import java.util.HashMap;
import java.util.Map;

public class BuyPresenter extends BaseIPresenter<IBuyView> {
    public BuyPresenter(IBuyView view) {
        attachView(view);
    }
    public void getBuyInfoList(String date,final int page,String order){
        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        map.put("date",date);
        // The page size is fixed at 20 records; callers cannot change it.
        map.put("pageSize","20");
        // An empty or null order is left out of the request entirely instead of being sent as an
        // empty value.
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        final Map<String, String> params = HttpUtil.generateEncrypt(map);
        addSubscription(mallApiService.getBuyInfoList(params),new SubscriberCallBack<BasePageResponse<BuyInfoBean>>(new IApiCallback<BasePageResponse<BuyInfoBean>>() {
            @Override
            public void onSuccess(BasePageResponse<BuyInfoBean> response) {
                // Only the code "0000" counts as success; any other code, even in a delivered
                // response, takes the failure path.
                if ("0000".equals(response.getCode())) {
                    mvpView.getDataSuccess(response.getData().getList(), response.getData().getPage(), response.getData().getPageCount());
                }else{
                    // A non-success code reports the page with an empty message, then passes the
                    // server's code and msg to checkError for separate handling.
                    mvpView.getDataFail(page,"");
                    mvpView.checkError(response.getCode(),response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(page,msg);
            }

            // No loading indicator is shown or hidden by this presenter, so completion needs no
            // action.
            @Override
            public void onCompleted() {

            }
        }));
    }
}

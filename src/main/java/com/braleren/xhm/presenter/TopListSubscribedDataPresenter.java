/*
 * Loads the floor ranking for the subscribed-data view. It uses the same
 * iApiStores.getFloorTopList endpoint and TopListRes type as TopListPresenter. Unlike that class,
 * it calls showLoading before the request, and it hides the indicator only in onCompleted. The
 * result or error message goes to the view.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ITopListSubscribedDataView;

import java.util.Map;

public class TopListSubscribedDataPresenter extends BaseIPresenter<ITopListSubscribedDataView> {

    public TopListSubscribedDataPresenter(ITopListSubscribedDataView view) {
        attachView(view);
    }


    //楼层排行
    public void getFloorTopListData(Map<String, String> params) {
        // The indicator shown here is hidden only by onCompleted; onFailure passes on the message
        // and nothing else.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getFloorTopList(map), new SubscriberCallBack<>(new IApiCallback<TopListRes>() {

            @Override
            public void onSuccess(TopListRes res) {

                mvpView.getFloorTopListDataCallback(res);
            }

            @Override
            public void onFailure(int code, String msg) {

                // The numeric code is discarded, and only the message text reaches the view.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();

            }
        }));

    }




}

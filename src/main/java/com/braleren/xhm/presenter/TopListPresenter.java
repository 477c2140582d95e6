/*
 * Fetches two kinds of data for a ranking screen: a floor ranking list and the local floors list.
 * Each method sends the map returned by HttpUtil.generateEncrypt through addSubscription. Each
 * result goes to its own view callback, and both methods share getDataFail for errors. Only
 * getLocalFloors shows the loading indicator, but both methods call hideLoading on failure and
 * again on completion.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.DataShopRes;
import com.braleren.xhm.bean.TopListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ITopListView;

import java.util.Map;

public class TopListPresenter extends BaseIPresenter<ITopListView> {

    public TopListPresenter(ITopListView view) {
        attachView(view);
    }

    //楼层排行
    public void getFloorTopListData(Map<String, String> params) {

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        // This method never calls showLoading itself, yet it still calls hideLoading in both
        // onFailure and onCompleted.
        addSubscription(iApiStores.getFloorTopList(map), new SubscriberCallBack<>(new IApiCallback<TopListRes>() {

            @Override
            public void onSuccess(TopListRes res) {

                mvpView.getFloorTopListDataCallback(res);
            }

            @Override
            public void onFailure(int code, String msg) {

                mvpView.getDataFail(msg);
                // Hiding on failure as well means the indicator is cleared on an error, even if
                // onCompleted does not follow it.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();
            }
        }));

    }

    /**
     * Returns a DataShopRes rather than a ranking type, and the view receives it through
     * getLocalFloorsCallback.
     */
    public void getLocalFloors(Map<String, String> params) {
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getLocalFloors(map), new SubscriberCallBack<>(new IApiCallback<DataShopRes>() {

            @Override
            public void onSuccess(DataShopRes res) {

                mvpView.getLocalFloorsCallback(res);
            }

            @Override
            public void onFailure(int code, String msg) {

                mvpView.getDataFail(msg);
                // As in the ranking request, hideLoading runs on failure and on completion, so it
                // may be called twice for one request.
                mvpView.hideLoading();

            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();

            }
        }));

    }


}

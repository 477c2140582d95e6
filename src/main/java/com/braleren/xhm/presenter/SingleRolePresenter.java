/*
 * Loads the task-data screens for the attached ISingleRoleView. Each public method replaces the
 * caller's parameters with the map returned by HttpUtil.generateEncrypt and registers the matching
 * iApiStores call through addSubscription. Results come back through an IApiCallback wrapped in
 * SubscriberCallBack. On success the typed response goes to one view callback, and every failure
 * goes to getDataFail with the server message. Only setWarnInfo and getSaleProcess touch the
 * loading indicator; the other four lookups run without one.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaskBrandListRes;
import com.braleren.xhm.bean.TaskProcessRes;
import com.braleren.xhm.bean.TaskStaffListRes;
import com.braleren.xhm.bean.WarnInfoRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.data.ISingleRoleView;

import java.util.List;
import java.util.Map;

public class SingleRolePresenter extends BaseIPresenter<ISingleRoleView> {
    /**
     * Attaching the view in the constructor sets mvpView before any request method can run and use
     * it.
     */
    public SingleRolePresenter(ISingleRoleView mvpView) {
        attachView(mvpView);
    }

    public void getBrandList(Map<String,String> map) {
        // Reassigning the parameter means the request carries the map that generateEncrypt
        // returns, not the caller's original argument.
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getBrandListForTaskData(map), new SubscriberCallBack<>(new IApiCallback<TaskBrandListRes>() {
            @Override
            public void onSuccess(TaskBrandListRes model) {
                mvpView.getBrandListCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.getDataFail(msg);
            }

            // Nothing happens on completion because this lookup never showed a loading indicator.
            @Override
            public void onCompleted() {
            }
        }));
    }

    public void getWarnInfo(Map<String,String> map) {
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getWarnInfo(map), new SubscriberCallBack<>(new IApiCallback<WarnInfoRes>() {
            @Override
            public void onSuccess(WarnInfoRes model) {
                mvpView.getWarnInfoCallback(model);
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

    public void setWarnInfo(Map<String,String> map) {
        // The indicator is shown before the write is sent. Both onFailure and onCompleted call
        // hideLoading, so it is dismissed whichever of the two the callback wrapper invokes.
        mvpView.showLoading();
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.setWarnInfo(map), new SubscriberCallBack<>(new IApiCallback<BaseBeanRes<List>>() {
            @Override
            public void onSuccess(BaseBeanRes<List> model) {
                // Success does not hide the indicator itself; onCompleted does that.
                mvpView.setWarnInfoCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideLoading();
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    public void getStaffList(Map<String,String> map){
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getStaffListForTaskData(map), new SubscriberCallBack<>(new IApiCallback<TaskStaffListRes>() {
            @Override
            public void onSuccess(TaskStaffListRes model) {
                mvpView.getStaffListCallback(model);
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

    public void getStoreList(Map<String,String> map){
        map = HttpUtil.generateEncrypt(map);
        // The store list comes from getAllGroup, the same endpoint StoreListPresenter uses, but no
        // loading indicator is shown here.
        addSubscription(iApiStores.getAllGroup(map), new SubscriberCallBack<>(new IApiCallback<StoreListRes>() {
            @Override
            public void onSuccess(StoreListRes model) {
                mvpView.getStoreListCallback(model);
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

    public void getSaleProcess(Map<String,String> map, boolean showLoading){
        // When showLoading is false no indicator appears, yet onCompleted still calls hideLoading.
        // A caller can therefore pass false to reload without a spinner.
        if (showLoading){
            mvpView.showLoading();
        }
        map = HttpUtil.generateEncrypt(map);
        addSubscription(iApiStores.getSaleProcessForTaskData(map), new SubscriberCallBack<>(new IApiCallback<TaskProcessRes>() {
            @Override
            public void onSuccess(TaskProcessRes model) {
                mvpView.getSaleProcessCallback(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // onFailure here reports the message only; the single hideLoading call in this
                // method is in onCompleted.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
}

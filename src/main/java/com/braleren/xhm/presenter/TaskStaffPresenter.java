/*
 * Loads the staff list for a task and shows a loading indicator while the request runs. The
 * caller's parameters are passed through HttpUtil.generateEncrypt, and the result goes to
 * iApiStores.getTaskStaffList. The reply reaches getStaffListCallbacks, and any error message
 * reaches getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.xhm.ITaskStaffListView;

import java.util.Map;

public class TaskStaffPresenter  extends BaseIPresenter<ITaskStaffListView> {

    public TaskStaffPresenter(ITaskStaffListView view) {
        attachView(view);
    }


    public void getStaffList(Map<String, String> params) {
        // Must be paired with the hideLoading in onCompleted; the failure path only reports the
        // message.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getTaskStaffList(map), new SubscriberCallBack<>(new IApiCallback<TaskStaffRes>() {

            @Override
            public void onSuccess(TaskStaffRes res) {

                mvpView.getStaffListCallbacks(res);

            }

            @Override
            public void onFailure(int code, String msg) {

                // The error code is not forwarded, so the view can tell failures apart only by
                // their message text.
                mvpView.getDataFail(msg);

            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();

            }
        }));


    }
}

/*
 * Loads the task list for the order task view and shows a loading indicator while the request
 * runs. The parameters are passed through HttpUtil.generateEncrypt, and the request is registered
 * through addSubscription. The response goes to getTaskListCallbacks and an error message goes to
 * getDataFail.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.TaskListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.order.ITaskListView;

import java.util.Map;

public class TaskListPresenter extends BaseIPresenter<ITaskListView> {

    public TaskListPresenter(ITaskListView view) {
        attachView(view);
    }


    public void getTaskList(Map<String, String> params) {
        // The indicator shown here is hidden only in onCompleted below; onFailure does not call
        // hideLoading itself.
        mvpView.showLoading();

        Map<String, String> map = HttpUtil.generateEncrypt(params);
        addSubscription(iApiStores.getTaskList(map), new SubscriberCallBack<>(new IApiCallback<TaskListRes>() {

            @Override
            public void onSuccess(TaskListRes res) {

                mvpView.getTaskListCallbacks(res);

            }

            @Override
            public void onFailure(int code, String msg) {

                // Only the server message reaches the view; the numeric code is dropped here.
                mvpView.getDataFail(msg);

            }

            @Override
            public void onCompleted() {

                mvpView.hideLoading();

            }
        }));
    }
}

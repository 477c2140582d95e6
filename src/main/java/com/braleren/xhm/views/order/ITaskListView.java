/*
 * Declares loading toggles, the task-list result and a failure-message callback.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.TaskListRes;

public interface ITaskListView {

    void showLoading();
    void hideLoading();

    void getTaskListCallbacks(TaskListRes taskListRes);
    void getDataFail(String message);
}

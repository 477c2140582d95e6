/*
 * Contract for a task staff list screen: loading, failure message, and the staff list.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.TaskStaffRes;

public interface ITaskStaffListView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
    void getStaffListCallbacks(TaskStaffRes taskStaffRes);
}

/*
 * Callback for a task data screen that learns from the response whether to show the warning
 * setting button.
 */
package com.braleren.xhm.views.data;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.IsShowWarnSettingRes;

public interface ITaskDataView extends BaseView {

    /**
     * 是否展示任务设置按钮
     * @param isShowWarnSettingRes
     */
    void isShowWarnSettingCallback(IsShowWarnSettingRes isShowWarnSettingRes);

}

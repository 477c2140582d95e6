/*
 * Adds two callbacks to BaseView: one for the unread message count and one for a new-task result
 * that wraps an Integer.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.UnreadNumRes;

/**
 * 类说明：页面接口
 */

public interface IOrderCenterView extends BaseView {
    void getUnreadNumCallbacks(UnreadNumRes res);//获取信息未读数量
    void getNewTaskInfoCallbacks(BaseBeanRes<Integer> data);//获取新任务
}

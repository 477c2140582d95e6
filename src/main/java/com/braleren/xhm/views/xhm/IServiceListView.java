/*
 * Contract for a service list screen: besides loading and failure it receives two kinds of service
 * list response, first-level service categories and an unread count.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.NewServiceListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.bean.ServiceListRes;
import com.braleren.xhm.bean.UnreadNumRes;

public interface IServiceListView {
    void showLoading();
    void hideLoading();
    void getServiceList(ServiceListRes serviceListRes);
    void getDataFail(String msg);
    void getServiceLevelOneListCallbacks(ServiceLevelOneRes serviceLevelOneRes);
    void getUnreadNumCallbacks(UnreadNumRes unreadNumRes);
    void getNewServiceList(NewServiceListRes newServiceListRes);
}

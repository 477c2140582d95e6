/*
 * Callbacks the help presenter uses to deliver the WeChat service info reply and the service phone
 * reply to the help screen.
 */
package com.braleren.xhm.views.person.impl;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.HelperRes;
import com.braleren.xhm.bean.KefuWxInfoRes;

public interface IHelpView extends BaseView {
    void getWxKfInfoCallback(KefuWxInfoRes res);
    void getHelperPhoneCallbacks(HelperRes res);
}

/*
 * Message list screen callbacks for three list kinds, each with its own response type: messages by
 * type, warning notices and fast-pay messages. Marking a type as read returns a plain BaseRes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FastPayRes;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.bean.WarnNoticeListRes;

public interface IMyNewsListView {
    void getMsgByTypeCallback(MsgListRes msgListRes);
    void getWarnMsgListCallback(WarnNoticeListRes warnNoticeListRes);
    void getFastPayMsgListCallback(FastPayRes fastPayRes);
    void setMsgReadByTypeCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

/*
 * Screen callbacks delivering message type data, a failure message, and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.MsgTypeRes;

public interface IMyNewsView {
    void getMsgTypeCallbacks(MsgTypeRes msgTypeRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

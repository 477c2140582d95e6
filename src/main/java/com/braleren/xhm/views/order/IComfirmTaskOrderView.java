/*
 * Callback contract for confirming a task order: the confirm result, a failure message, and
 * loading show and hide.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.bean.BaseRes;

public interface IComfirmTaskOrderView {

    void comfirmOrderCallbacks(BaseRes res);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();

}

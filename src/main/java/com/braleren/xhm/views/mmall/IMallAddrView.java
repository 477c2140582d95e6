/*
 * Address-option callbacks: loading toggles, AddrOptionsData on success, a failure message, and
 * checkError carrying a code with its message.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.AddrOptionsData;

public interface IMallAddrView {

    void showLoading();

    void hideLoading();

    void getAddrSuccess(AddrOptionsData data);

    void getAddrFail(String msg);

    void checkError(String code, String msg);
}

package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;

/**
 * Verification screen receives the submit result or an error.
 */
public interface IVerifiedView {
    void verifiedCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

/*
 * Screen callbacks for authorization work: submitting an account authorization, listing
 * authorizations, resending an SMS and fetching brand stores, plus shared failure and loading
 * hooks.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.AuthorizListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandStoresRes;

public interface IAuthorizView {
    void authorizAccountCallbacks(BaseRes baseRes);
    void getAuthorizCallbacks(AuthorizListRes authorizListRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();

    void resendSmsCallbacks(BaseRes baseRes);

    void getBrandStoresCallbacks(BrandStoresRes brandStoresRes);
}

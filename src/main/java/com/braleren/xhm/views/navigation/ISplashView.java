/*
 * Callbacks for the splash screen: a banner response on success, a failure message, and loading
 * toggles.
 */
package com.braleren.xhm.views.navigation;

import com.braleren.xhm.bean.HomeBannerRes;

public interface ISplashView {

    void getSplashCallback(HomeBannerRes res);

    void getDataFail(String response);

    void showLoading();

    void hideLoading();
}

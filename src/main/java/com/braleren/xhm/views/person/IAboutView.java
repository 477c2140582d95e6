/*
 * Screen callbacks for receiving version data, reporting failures, and showing or hiding loading.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.VersionRes;

public interface IAboutView {
    void getVersionCallbacks(VersionRes versionRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

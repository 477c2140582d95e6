/*
 * Screen callbacks for a user-name edit: the edit response, a failure message, and loading-state
 * changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.PersonInfoEditRes;

public interface IChangePersonInfoView {
    void editUserNameCallbacks(PersonInfoEditRes personInfoEditRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

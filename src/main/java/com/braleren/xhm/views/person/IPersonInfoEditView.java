/*
 * Profile edit screen callbacks: the edit result, supplier options by group, supplier info, and
 * shared failure and loading hooks.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.bean.SupplierRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;

public interface IPersonInfoEditView {
    void editPersonInfoCallbacks(PersonInfoEditRes personInfoEditRes);
    void getSupplierByGroup(SuppliserByGroupRes suppliserByGroupRes);
    void getSupplierInfoCallbacks(SupplierRes supplierRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

/*
 * Callbacks through which a presenter delivers supplier types, loading state and failure text to a
 * role-selection screen.
 */
package com.braleren.xhm.views.login;

import com.braleren.xhm.bean.SupplierTypeRes;

public interface IRoleSelectView {
    void getSupplierTypeCallbacks(SupplierTypeRes res);

    void showLoading();
    void hideLoading();
    void getDataFail(String error);
}

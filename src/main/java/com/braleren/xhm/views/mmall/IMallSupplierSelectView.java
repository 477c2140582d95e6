/*
 * Supplier selection callbacks: loading toggles, a list of MallSupplierSectionBean on success, a
 * failure message, and checkError.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallSupplierSectionBean;

import java.util.List;

public interface IMallSupplierSelectView {

    void showLoading();

    void hideLoading();

    void getSupplierSuccess(List<MallSupplierSectionBean> supplierList);

    void getSupplierFail(String msg);

    void checkError(String code, String msg);
}

/*
 * Screen callbacks for loading invoice data and submitting it, with a shared failure message hook
 * and loading-state changes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.InvoiceRes;

public interface IInvoiceView {
    void getInvoiceCallbacks(InvoiceRes invoiceRes);
    void submitDataCallbacks(BaseRes baseRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}

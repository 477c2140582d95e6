/*
 * Callback contract for a payment screen, covering loading indicators, a failure message, and
 * results for the default tax invoice, placing the pay order, the payment item list and payment
 * attachments. It declares its own loading and failure methods instead of extending BaseView.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.BillPaymentAnnexRes;
import com.braleren.xhm.bean.BillPaymentBookOrderRes;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.TaxInvoiceRes;

public interface IPaymentView {
    void showLoading();
    void hideLoading();
    void getDefaultInvoice(TaxInvoiceRes taxResponse);
    void getDataFail(String msg);
    void getPayCallbacks(BillPaymentBookOrderRes res);
    void getPaymentItemsCallbacks(PaymentItemRes res);
    void getPaymentAnnexCallbacks(BillPaymentAnnexRes res);
}

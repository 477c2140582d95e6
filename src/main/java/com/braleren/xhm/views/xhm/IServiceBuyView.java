/*
 * Callback contract for a service purchase screen: besides loading and failure it receives the
 * default tax invoice, an address bean, the default address and the submitted order result.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.ServiceOrderedRes;
import com.braleren.xhm.bean.TaxInvoiceRes;

public interface IServiceBuyView {
    void showLoading();
    void hideLoading();
    void getDataFail(String msg);
    void getDefaultInvoice(TaxInvoiceRes taxResponse);
    void getAddressCallbacks(ServiceAddressBean bean);
    void submitOrderCallbacks(ServiceOrderedRes serviceOrderedRes);
    void getDefaultAddr(DefaultAddrRes defaultAddrRes);
}

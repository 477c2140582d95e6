/*
 * Adds three results to BaseView: store invoice data, a bill-payment order's detail, and the
 * outcome of an order invoice request.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.bean.StoreInvoiceRes;

/**
 * 类说明：页面接口
 */

public interface IStoreInvoiceView extends BaseView {

    void getInvoiceCallbacks(StoreInvoiceRes res);
    void getBillPaymentOrderDetailCallbacks(BillPaymentOrderDetailRes res);
    void orderInvoiceCallbacks(BaseRes res);

}

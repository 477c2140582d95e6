/*
 * Contract a bill payment detail screen implements to receive the loaded detail response.
 */
package com.braleren.xhm.views.xhm;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BillPaymentDetailRes;

public interface IBillPaymentDetailView extends BaseView {
    void getBillPaymentDetailCallbacks(BillPaymentDetailRes billPaymentDetailRes);
}

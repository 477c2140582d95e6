/*
 * Callback contract for the bill payment order detail screen, adding one method to BaseView that
 * receives the loaded detail response.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;

public interface IBillPaymentOrderDetailView extends BaseView {

    void getBillPaymentOrderDetailCallbacks(BillPaymentOrderDetailRes res);

}

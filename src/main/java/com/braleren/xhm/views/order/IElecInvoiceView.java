/*
 * Callback contract for electronic invoices, on top of BaseView: download completion, failure and
 * progress, plus the response with invoice images.
 */
package com.braleren.xhm.views.order;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.ElecInvoiceRes;

public interface IElecInvoiceView extends BaseView {

    void downloadComplete();

    void downloadProgress(int currentLength, int totalLength);

    void downloadFailed(String failedMsg);

    void getElecInvoiceImagesCallback(ElecInvoiceRes res);
}

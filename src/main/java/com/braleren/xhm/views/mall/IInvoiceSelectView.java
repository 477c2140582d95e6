/*
 * Callbacks for the invoice selection screen, which extends BaseView. The default and company
 * invoice lookups both deliver a TaxInvoiceRes, and adding an invoice delivers a result wrapping
 * an Integer. It also receives invoice categories and the electronic invoice submission result.
 */
package com.braleren.xhm.views.mall;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.InvoiceCategoryRes;
import com.braleren.xhm.bean.TaxInvoiceRes;

/**
 * 发票选择界面回调
 */

public interface IInvoiceSelectView extends BaseView {

    void getDefaultInvoiceCallback(TaxInvoiceRes taxInvoiceRes);

    void addInvoiceCallback(BaseBeanRes<Integer> invoiceAddRes);

    void getInvoiceCategoriesCallback(InvoiceCategoryRes invoiceCategoryRes);

    void getCompanyInvoiceInfoCallback(TaxInvoiceRes taxInvoiceRes);

    void submitElecInvoiceCallback(BaseRes baseRes);
}

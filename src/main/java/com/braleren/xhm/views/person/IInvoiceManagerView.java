/*
 * Invoice management callbacks on top of BaseView: the invoice list, plus delete and set-default
 * results that each arrive as an Integer-valued BaseBeanRes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.InvoiceListRes;

/**
 * 发票管理
 */
public interface IInvoiceManagerView extends BaseView{
    void getInvoiceListCallback(InvoiceListRes bean);

    void deleteInvoiceCallback(BaseBeanRes<Integer> bean);

    void setDefaultInvoiceCallback(BaseBeanRes<Integer> bean);
}

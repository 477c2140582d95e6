/*
 * Invoice edit callbacks on top of BaseView; updating and adding each report back through an
 * Integer-valued BaseBeanRes.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.BaseView;
import com.braleren.xhm.bean.BaseBeanRes;

/**
 * 发票编辑界面
 */
public interface IInvoiceEditView extends BaseView {

    void updateInvoiceCallback(BaseBeanRes<Integer> bean);

    void addInvoiceCallback(BaseBeanRes<Integer> bean);
}

/*
 * Fills an InvoiceViewHolder with its six views from source: the amount label, the invoice-number
 * and note inputs, the note counter and two buttons. unbind nulls each of them and then target, so
 * the binding can be released only once. A second unbind throws IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$InvoiceViewHolder_ViewBinding<T extends PopOrderHelper.InvoiceViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$InvoiceViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvInvoiceMoney = finder.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    // etInvoice and etBz must both be EditTexts. showOrderInvoice reads the text of both, and
    // addTextChange attaches a listener to etBz.
    target.etInvoice = finder.findRequiredViewAsType(source, R.id.et_invoice, "field 'etInvoice'", EditText.class);
    target.tvBzTextNum = finder.findRequiredViewAsType(source, R.id.tv_bz_text_num, "field 'tvBzTextNum'", TextView.class);
    target.etBz = finder.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInvoiceMoney = null;
    target.etInvoice = null;
    target.tvBzTextNum = null;
    target.etBz = null;
    target.tvSubmit = null;
    target.tvCancel = null;

    this.target = null;
  }
}

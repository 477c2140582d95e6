/*
 * Finds the six TextViews of a payment detail row by resource id and assigns them to the
 * ViewHolder fields, then nulls them on unbind. Construction does every lookup in one pass. unbind
 * works only once, because it clears target and a second call throws IllegalStateException.
 */
package com.braleren.xhm.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class BillPaymentDetailAdapter$ViewHolder_ViewBinding<T extends BillPaymentDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BillPaymentDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field names differ from the ids, for example time is bound to detail_item_date. A
    // missing id makes this lookup fail during construction rather than at bind time.
    target.time = finder.findRequiredViewAsType(source, R.id.detail_item_date, "field 'time'", TextView.class);
    target.contractNum = finder.findRequiredViewAsType(source, R.id.detail_item_contract_num, "field 'contractNum'", TextView.class);
    target.paymentItem = finder.findRequiredViewAsType(source, R.id.detail_item_payment_item, "field 'paymentItem'", TextView.class);
    target.paymentItemName = finder.findRequiredViewAsType(source, R.id.detail_item_payment_item_name, "field 'paymentItemName'", TextView.class);
    target.amount = finder.findRequiredViewAsType(source, R.id.detail_item_payment_amount, "field 'amount'", TextView.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.detail_item_payment_remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.contractNum = null;
    target.paymentItem = null;
    target.paymentItemName = null;
    target.amount = null;
    target.remark = null;

    this.target = null;
  }
}

/*
 * Fills a BillOrderDetailAdapter holder's name, amount and bar code text views and its row layout
 * from the source, and nulls all four on unbind.
 */
package com.braleren.xhm.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class BillOrderDetailAdapter$ViewHolder_ViewBinding<T extends BillOrderDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BillOrderDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or the view is not of the expected
    // type, so a layout without these views cannot bind.
    target.payment_item_name = finder.findRequiredViewAsType(source, R.id.payment_item_name, "field 'payment_item_name'", TextView.class);
    target.payment_item_amount = finder.findRequiredViewAsType(source, R.id.payment_item_amount, "field 'payment_item_amount'", TextView.class);
    target.payment_item_bar_code = finder.findRequiredViewAsType(source, R.id.payment_item_bar_code, "field 'payment_item_bar_code'", TextView.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.bill_order_detail_item_ll, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payment_item_name = null;
    target.payment_item_amount = null;
    target.payment_item_bar_code = null;
    target.layout = null;

    this.target = null;
  }
}

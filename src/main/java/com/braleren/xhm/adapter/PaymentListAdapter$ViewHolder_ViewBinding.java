/*
 * Fills the eight views of a PaymentListAdapter.ViewHolder (seven TextViews and the clickable
 * LinearLayout) from its layout by id. unbind sets them all to null.
 */
package com.braleren.xhm.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PaymentListAdapter$ViewHolder_ViewBinding<T extends PaymentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call looks the id up in source and casts the view to the given
    // class. The quoted field name labels the error when a view is missing or of the wrong type.
    // All eight views must be present for the binding to succeed.
    target.payment_list_item_date = finder.findRequiredViewAsType(source, R.id.payment_list_item_date, "field 'payment_list_item_date'", TextView.class);
    target.payment_list_item_order_num = finder.findRequiredViewAsType(source, R.id.payment_list_item_order_num, "field 'payment_list_item_order_num'", TextView.class);
    target.payment_list_item_amount = finder.findRequiredViewAsType(source, R.id.payment_list_item_amount, "field 'payment_list_item_amount'", TextView.class);
    target.payment_list_item_items = finder.findRequiredViewAsType(source, R.id.payment_list_item_items, "field 'payment_list_item_items'", TextView.class);
    target.payment_list_item_items_count = finder.findRequiredViewAsType(source, R.id.payment_list_item_items_count, "field 'payment_list_item_items_count'", TextView.class);
    target.payment_list_item_pay_man = finder.findRequiredViewAsType(source, R.id.payment_list_item_pay_man, "field 'payment_list_item_pay_man'", TextView.class);
    target.payment_list_item_collect_man = finder.findRequiredViewAsType(source, R.id.payment_list_item_collect_man, "field 'payment_list_item_collect_man'", TextView.class);
    target.payment_list_item_ll = finder.findRequiredViewAsType(source, R.id.payment_list_item_ll, "field 'payment_list_item_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payment_list_item_date = null;
    target.payment_list_item_order_num = null;
    target.payment_list_item_amount = null;
    target.payment_list_item_items = null;
    target.payment_list_item_items_count = null;
    target.payment_list_item_pay_man = null;
    target.payment_list_item_collect_man = null;
    target.payment_list_item_ll = null;

    // Dropping target marks these bindings as cleared for the check above.
    this.target = null;
  }
}

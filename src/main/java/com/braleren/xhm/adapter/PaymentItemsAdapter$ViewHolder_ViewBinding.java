/*
 * Fills the name, price and delete views of a PaymentItemsAdapter.ViewHolder from its layout, and
 * clears them again on unbind.
 */
package com.braleren.xhm.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PaymentItemsAdapter$ViewHolder_ViewBinding<T extends PaymentItemsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentItemsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks each id up in source and casts the view; the quoted field name
    // labels the error if the view is missing or has the wrong type.
    target.paymentName = finder.findRequiredViewAsType(source, R.id.payment_item_name, "field 'paymentName'", TextView.class);
    target.priceEt = finder.findRequiredViewAsType(source, R.id.payment_item_price, "field 'priceEt'", EditText.class);
    target.paymentDel = finder.findRequiredViewAsType(source, R.id.payment_del_im, "field 'paymentDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentName = null;
    target.priceEt = null;
    target.paymentDel = null;

    this.target = null;
  }
}

/*
 * Assigns an InvoiceItemAdapter holder's name and value views on construction and clears them on
 * unbind.
 */
package com.braleren.xhm.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class InvoiceItemAdapter$ViewHolder_ViewBinding<T extends InvoiceItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public InvoiceItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing or is not a TextView.
    target.name = finder.findRequiredViewAsType(source, R.id.invoice_title, "field 'name'", TextView.class);
    target.value = finder.findRequiredViewAsType(source, R.id.invoice_content, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.value = null;

    this.target = null;
  }
}

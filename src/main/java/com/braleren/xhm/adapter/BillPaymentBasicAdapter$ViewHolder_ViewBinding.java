/*
 * Finds each view of a basic bill row by resource id and stores it in the matching ViewHolder
 * field, then nulls those fields on unbind. The constructor does all lookups at once. unbind may
 * run only once, because it clears target and a second call throws IllegalStateException.
 */
package com.braleren.xhm.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class BillPaymentBasicAdapter$ViewHolder_ViewBinding<T extends BillPaymentBasicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BillPaymentBasicAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired* lookups fail when the id is missing from the row layout, so every field is
    // non-null once the constructor returns.
    target.sample_item_title = finder.findRequiredViewAsType(source, R.id.sample_item_title, "field 'sample_item_title'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.value = finder.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // decoration is stored as a plain View, so no type check is done for it.
    target.decoration = finder.findRequiredView(source, R.id.sample_decoration, "field 'decoration'");
    target.itemLL = finder.findRequiredViewAsType(source, R.id.sample_item_ll, "field 'itemLL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sample_item_title = null;
    target.name = null;
    target.value = null;
    target.decoration = null;
    target.itemLL = null;

    this.target = null;
  }
}

/*
 * Fills the ViewHolder's title and image-grid fields from the source view by id and type, and
 * clears them again on unbind.
 */
package com.braleren.xhm.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PaymentAnnexAdapter$ViewHolder_ViewBinding<T extends PaymentAnnexAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PaymentAnnexAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has another type, so both views must
    // exist in the layout.
    target.annexTitle = finder.findRequiredViewAsType(source, R.id.payment_annex_title, "field 'annexTitle'", TextView.class);
    target.annexFilesRv = finder.findRequiredViewAsType(source, R.id.payment_annex_item_rv, "field 'annexFilesRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.annexTitle = null;
    target.annexFilesRv = null;

    this.target = null;
  }
}

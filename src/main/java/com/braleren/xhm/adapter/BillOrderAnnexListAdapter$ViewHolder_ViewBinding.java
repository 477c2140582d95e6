/*
 * Fills a BillOrderAnnexListAdapter holder's title TextView and image RecyclerView from the
 * source, and clears them again on unbind.
 */
package com.braleren.xhm.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class BillOrderAnnexListAdapter$ViewHolder_ViewBinding<T extends BillOrderAnnexListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
   * another type.
   */
  public BillOrderAnnexListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.annexTitle = finder.findRequiredViewAsType(source, R.id.payment_annex_title, "field 'annexTitle'", TextView.class);
    target.annexFilesRv = finder.findRequiredViewAsType(source, R.id.payment_annex_item_rv, "field 'annexFilesRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.annexTitle = null;
    target.annexFilesRv = null;

    this.target = null;
  }
}

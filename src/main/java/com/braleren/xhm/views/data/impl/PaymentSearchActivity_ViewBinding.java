/*
 * Connects a PaymentSearchActivity to its five views by id, with no click wiring; the activity
 * itself sets the search box's editor listener. unbind clears those fields, and a second call
 * throws.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class PaymentSearchActivity_ViewBinding<T extends PaymentSearchActivity> implements Unbinder {
  protected T target;

  public PaymentSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.topNaviBar, "field 'topNaviBar'", TopNaviBar.class);
    target.paymentListRv = finder.findRequiredViewAsType(source, R.id.payment_list_rv, "field 'paymentListRv'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.search = finder.findRequiredViewAsType(source, R.id.paymentlist_search, "field 'search'", ClearEditText.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.paymentListRv = null;
    target.xrefreshview = null;
    target.search = null;
    target.empty = null;

    this.target = null;
  }
}

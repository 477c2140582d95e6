/*
 * Finds the activity's five views by id in the given source and assigns them to its fields; unbind
 * sets them back to null. No click listeners are wired here.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class OrderSearchActivity_ViewBinding<T extends OrderSearchActivity> implements Unbinder {
  protected T target;

  public OrderSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.searchTopbar = finder.findRequiredViewAsType(source, R.id.search_topbar, "field 'searchTopbar'", TopNaviBar.class);
    target.searchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", IconCenterEditText.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.searchListview = finder.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xefreshView, "field 'xrefreshview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTopbar = null;
    target.searchEt = null;
    target.empty = null;
    target.searchListview = null;
    target.xrefreshview = null;

    this.target = null;
  }
}

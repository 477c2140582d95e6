/*
 * Connects a PaymentListActivity to its views: the constructor looks up each required view by id,
 * assigns it to the activity's field and attaches click listeners that forward to onViewClicked.
 * The two clickable views are kept so unbind can detach their listeners before clearing every
 * field. After that the binding is spent, and a second unbind throws.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class PaymentListActivity_ViewBinding<T extends PaymentListActivity> implements Unbinder {
  protected T target;

  private View paymentListDateClickView;

  private View searchLlClickView;

  public PaymentListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.topNaviBar, "field 'topNaviBar'", TopNaviBar.class);
    target.paymentListRv = finder.findRequiredViewAsType(source, R.id.payment_list_rv, "field 'paymentListRv'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshview'", XRefreshView.class);
    // The date label is both a field and a click target, so it is looked up once, cast for the
    // field and kept for unbinding.
    view = finder.findRequiredView(source, R.id.payment_list_date, "field 'paymentListDate' and method 'onViewClicked'");
    target.paymentListDate = finder.castView(view, R.id.payment_list_date, "field 'paymentListDate'", TextView.class);
    paymentListDateClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap is not delivered
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = finder.findRequiredViewAsType(source, R.id.payment_list_search, "field 'search'", TextView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // The search row has no field; it is bound only for its click, which onViewClicked routes to
    // the search screen.
    view = finder.findRequiredView(source, R.id.payment_list_search_ll, "method 'onViewClicked'");
    searchLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.paymentListRv = null;
    target.xrefreshview = null;
    target.paymentListDate = null;
    target.search = null;
    target.empty = null;

    // Listeners are removed so these views no longer hold a reference back to the activity.
    paymentListDateClickView.setOnClickListener(null);
    paymentListDateClickView = null;
    searchLlClickView.setOnClickListener(null);
    searchLlClickView = null;

    this.target = null;
  }
}

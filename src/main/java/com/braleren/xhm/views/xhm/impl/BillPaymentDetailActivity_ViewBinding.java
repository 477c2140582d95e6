/*
 * Wires the views of a BillPaymentDetailActivity layout into the activity's fields and sends
 * clicks on the pay button to its onViewClicked handler. Unbinding undoes this. The constructor
 * finds each required view by id in the given source through the Finder and stores it on the
 * target. unbind clears those fields, detaches the click listener and drops the target, so it can
 * run only once per binding.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class BillPaymentDetailActivity_ViewBinding<T extends BillPaymentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the pay button so that unbind can remove the click listener attached to it.
   */
  private View view2131362032;

  public BillPaymentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topNaviBar'", TopNaviBar.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.xscrollView = finder.findRequiredViewAsType(source, R.id.xscrollView, "field 'xscrollView'", XScrollView.class);
    target.basicInfoRv = finder.findRequiredViewAsType(source, R.id.basic_info_rv, "field 'basicInfoRv'", RecyclerView.class);
    target.suppierInfoRv = finder.findRequiredViewAsType(source, R.id.supplier_info_rv, "field 'suppierInfoRv'", RecyclerView.class);
    target.detailInfoRv = finder.findRequiredViewAsType(source, R.id.detail_info_rv, "field 'detailInfoRv'", RecyclerView.class);
    target.billPaymentLl = finder.findRequiredViewAsType(source, R.id.bill_payment_ll, "field 'billPaymentLl'", LinearLayout.class);
    target.detail_total = finder.findRequiredViewAsType(source, R.id.detail_total, "field 'detail_total'", TextView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.toPayRl = finder.findRequiredViewAsType(source, R.id.bill_payment_topay_rl, "field 'toPayRl'", RelativeLayout.class);
    // The pay button is fetched as a plain View and then cast, because the same view both fills
    // the toPay field and receives the listener.
    view = finder.findRequiredView(source, R.id.bill_payment_topay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = finder.castView(view, R.id.bill_payment_topay, "field 'toPay'", TextView.class);
    view2131362032 = view;
    // DebouncingOnClickListener passes clicks on to doClick and filters rapid repeat taps; the
    // clicked view is handed to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.xrefreshview = null;
    target.xscrollView = null;
    target.basicInfoRv = null;
    target.suppierInfoRv = null;
    target.detailInfoRv = null;
    target.billPaymentLl = null;
    target.detail_total = null;
    target.empty = null;
    target.toPayRl = null;
    target.toPay = null;

    // Removing the listener releases the anonymous class that refers to the activity, so the
    // button no longer keeps it reachable.
    view2131362032.setOnClickListener(null);
    view2131362032 = null;

    this.target = null;
  }
}

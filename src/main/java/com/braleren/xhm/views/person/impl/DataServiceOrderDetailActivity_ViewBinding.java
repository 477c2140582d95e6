/*
 * Binds the activity's view fields: the constructor uses Finder to look up each required view in
 * the source and assign it to the target's field, and it wires the pay button's clicks to
 * onViewClicked. The required lookups fail if an id is missing from the layout. unbind reverses
 * all of this once by nulling the fields and removing the click listener, and throws if it is
 * called again.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class DataServiceOrderDetailActivity_ViewBinding<T extends DataServiceOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View toPayView;

  public DataServiceOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.payStatusImg = finder.findRequiredViewAsType(source, R.id.pay_status_ic, "field 'payStatusImg'", ImageView.class);
    target.payStatus = finder.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xRefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xRefreshview'", XRefreshView.class);
    target.xScrollView = finder.findRequiredViewAsType(source, R.id.xscrollview, "field 'xScrollView'", XScrollView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // Looked up as a plain View first because the same view is both cast into the toPay field and
    // given the click listener.
    view = finder.findRequiredView(source, R.id.order_pay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = finder.castView(view, R.id.order_pay, "field 'toPay'", TextView.class);
    toPayView = view;
    // The debouncing listener drops further clicks until the main thread has run again after a
    // handled click, so a double tap does not start payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dataLayout = finder.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.payStatusImg = null;
    target.payStatus = null;
    target.recyclerview = null;
    target.xRefreshview = null;
    target.xScrollView = null;
    target.empty = null;
    target.toPay = null;
    target.dataLayout = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    toPayView.setOnClickListener(null);
    toPayView = null;

    this.target = null;
  }
}

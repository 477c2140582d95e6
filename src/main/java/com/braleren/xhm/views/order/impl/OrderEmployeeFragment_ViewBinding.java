/*
 * Binds the order screen's views to fields of target: two radio buttons and their group, a top
 * bar, a frame container, a search icon and a month label. The search icon and month label also
 * get click listeners that both call target.onViewClicked, so that handler must branch on the View
 * it receives. unbind nulls the fields, then uses the two ...ViewRef fields to detach those
 * listeners, and throws if called again.
 */
package com.braleren.xhm.views.order.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class OrderEmployeeFragment_ViewBinding<T extends OrderEmployeeFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.searchIv so the listener can still be removed after unbind has nulled
   * that field.
   */
  private View searchIvViewRef;

  private View orderMonthViewRef;

  /**
   * target is final because both anonymous listeners capture it; any missing or mistyped view
   * throws from its lookup.
   */
  public OrderEmployeeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.orderService = finder.findRequiredViewAsType(source, R.id.order_service, "field 'orderService'", RadioButton.class);
    target.orderGoods = finder.findRequiredViewAsType(source, R.id.order_goods, "field 'orderGoods'", RadioButton.class);
    target.orderTypeGroup = finder.findRequiredViewAsType(source, R.id.order_type_group, "field 'orderTypeGroup'", RadioGroup.class);
    target.collectionTopbar = finder.findRequiredViewAsType(source, R.id.collection_topbar, "field 'collectionTopbar'", RelativeLayout.class);
    target.orderFl = finder.findRequiredViewAsType(source, R.id.order_fl, "field 'orderFl'", FrameLayout.class);
    // Found as a plain View, then cast, so one instance serves as the field, the saved ref and the
    // listener's owner.
    View view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    searchIvViewRef = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs, then
    // forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view; the search icon is already saved in searchIvViewRef.
    view = finder.findRequiredView(source, R.id.order_month, "field 'orderMonth' and method 'onViewClicked'");
    target.orderMonth = finder.castView(view, R.id.order_month, "field 'orderMonth'", TextView.class);
    orderMonthViewRef = view;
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
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.orderService = null;
    target.orderGoods = null;
    target.orderTypeGroup = null;
    target.collectionTopbar = null;
    target.orderFl = null;
    target.searchIv = null;
    target.orderMonth = null;

    // The listeners hold target, so removing them stops these views from keeping the fragment
    // reachable after unbinding.
    searchIvViewRef.setOnClickListener(null);
    searchIvViewRef = null;
    orderMonthViewRef.setOnClickListener(null);
    orderMonthViewRef = null;

    // Cleared only after both listeners are detached, which marks the binding as fully torn down.
    this.target = null;
  }
}

/*
 * Looks up by id in the given source each view the fragment needs, stores it in the fragment's
 * fields, and routes clicks on the search icon and the store label to onViewClicked; unbind
 * reverses all of it. Each findRequired lookup throws if the id is missing or the view has another
 * type, naming the field in the message. The two clickable views are also kept here so their
 * listeners can be removed.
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

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the search icon's click listener.
   */
  private View view2131364250;

  /**
   * Kept so unbind can detach the store label's click listener.
   */
  private View view2131364645;

  public OrderFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.orderService = finder.findRequiredViewAsType(source, R.id.order_service, "field 'orderService'", RadioButton.class);
    target.orderGoods = finder.findRequiredViewAsType(source, R.id.order_goods, "field 'orderGoods'", RadioButton.class);
    target.orderTypeGroup = finder.findRequiredViewAsType(source, R.id.order_type_group, "field 'orderTypeGroup'", RadioGroup.class);
    target.collectionTopbar = finder.findRequiredViewAsType(source, R.id.collection_topbar, "field 'collectionTopbar'", RelativeLayout.class);
    target.orderFl = finder.findRequiredViewAsType(source, R.id.order_fl, "field 'orderFl'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131364250 = view;
    // A debouncing listener, which ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_tv, "field 'storeTv' and method 'onViewClicked'");
    target.storeTv = finder.castView(view, R.id.store_tv, "field 'storeTv'", TextView.class);
    view2131364645 = view;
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
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderService = null;
    target.orderGoods = null;
    target.orderTypeGroup = null;
    target.collectionTopbar = null;
    target.orderFl = null;
    target.searchIv = null;
    target.storeTv = null;

    // Removing the listeners stops these views from holding a reference back to the fragment.
    view2131364250.setOnClickListener(null);
    view2131364250 = null;
    view2131364645.setOnClickListener(null);
    view2131364645 = null;

    this.target = null;
  }
}

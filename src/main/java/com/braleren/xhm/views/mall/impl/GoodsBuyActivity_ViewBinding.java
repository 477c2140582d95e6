/*
 * Wires GoodsBuyActivity's annotated fields to their views. The constructor finds each view by id
 * through the Finder and assigns it to the target. For the four clickable rows it also installs a
 * listener that forwards to target.onViewClicked, and it keeps those views in fields. unbind later
 * clears those listeners, nulls every view field on the target and drops the target, so a second
 * unbind throws.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class GoodsBuyActivity_ViewBinding<T extends GoodsBuyActivity> implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the three after it hold the four views that got click listeners, so unbind can
   * remove each listener.
   */
  private View view2131362730;

  private View view2131362750;

  private View view2131362737;

  private View view2131362731;

  public GoodsBuyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.goodsorderTopbar = finder.findRequiredViewAsType(source, R.id.goodsorder_topbar, "field 'goodsorderTopbar'", TopNaviBar.class);
    target.goodsorderAddress = finder.findRequiredViewAsType(source, R.id.goodsorder_address, "field 'goodsorderAddress'", TextView.class);
    target.goodsorderNamePhone = finder.findRequiredViewAsType(source, R.id.goodsorder_name_phone, "field 'goodsorderNamePhone'", TextView.class);
    // The view is found once and then cast, so the same instance becomes the field value and
    // receives the listener.
    view = finder.findRequiredView(source, R.id.goodsorder_address_ll, "field 'goodsorderAddressLl' and method 'onViewClicked'");
    target.goodsorderAddressLl = finder.castView(view, R.id.goodsorder_address_ll, "field 'goodsorderAddressLl'", LinearLayout.class);
    view2131362730 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in rapid succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsorderRecyclerview = finder.findRequiredViewAsType(source, R.id.goodsorder_recyclerview, "field 'goodsorderRecyclerview'", RecyclerView.class);
    target.goodsorderShip = finder.findRequiredViewAsType(source, R.id.goodsorder_ship, "field 'goodsorderShip'", TextView.class);
    // The ship row gets a listener too, though onViewClicked takes no action for its id.
    view = finder.findRequiredView(source, R.id.goodsorder_ship_ll, "field 'goodsorderShipLl' and method 'onViewClicked'");
    target.goodsorderShipLl = finder.castView(view, R.id.goodsorder_ship_ll, "field 'goodsorderShipLl'", LinearLayout.class);
    view2131362750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsorderInvoice = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice, "field 'goodsorderInvoice'", TextView.class);
    view = finder.findRequiredView(source, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl' and method 'onViewClicked'");
    target.goodsorderInvoiceLl = finder.castView(view, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl'", LinearLayout.class);
    view2131362737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsorderRemark = finder.findRequiredViewAsType(source, R.id.goodsorder_remark, "field 'goodsorderRemark'", EditText.class);
    target.goodsorderPrice = finder.findRequiredViewAsType(source, R.id.goodsorder_price, "field 'goodsorderPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.goodsorder_comfirm, "field 'goodsorderComfirm' and method 'onViewClicked'");
    target.goodsorderComfirm = finder.castView(view, R.id.goodsorder_comfirm, "field 'goodsorderComfirm'", TextView.class);
    view2131362731 = view;
    // Confirm button; its click leads to submitData, so debouncing here keeps one fast double tap
    // from sending the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsorderPriceLl = finder.findRequiredViewAsType(source, R.id.goodsorder_price_ll, "field 'goodsorderPriceLl'", LinearLayout.class);
    target.activityRootView = finder.findRequiredViewAsType(source, R.id.goodsorder_rootview, "field 'activityRootView'", LinearLayout.class);
    // The lookups are "required" ones, so a layout missing any of these ids throws during binding
    // instead of leaving a null field.
    target.invoiceCb = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice_cb, "field 'invoiceCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsorderTopbar = null;
    target.goodsorderAddress = null;
    target.goodsorderNamePhone = null;
    target.goodsorderAddressLl = null;
    target.goodsorderRecyclerview = null;
    target.goodsorderShip = null;
    target.goodsorderShipLl = null;
    target.goodsorderInvoice = null;
    target.goodsorderInvoiceLl = null;
    target.goodsorderRemark = null;
    target.goodsorderPrice = null;
    target.goodsorderComfirm = null;
    target.goodsorderPriceLl = null;
    target.activityRootView = null;
    target.invoiceCb = null;

    // Removing the listeners stops these views from keeping the target reachable through the
    // anonymous listener classes.
    view2131362730.setOnClickListener(null);
    view2131362730 = null;
    view2131362750.setOnClickListener(null);
    view2131362750 = null;
    view2131362737.setOnClickListener(null);
    view2131362737 = null;
    view2131362731.setOnClickListener(null);
    view2131362731 = null;

    // Clearing target last marks the binding as used and lets the next unbind call fail at the
    // guard.
    this.target = null;
  }
}

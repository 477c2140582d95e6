/*
 * Wires a BillPaymentOrderDetailActivity to its layout. The constructor looks up each view by id
 * in the source and stores it in the activity's fields, and gives seven action buttons debounced
 * click listeners that all call the activity's single onViewClicked. Those seven views are also
 * kept here so unbind can detach their listeners. unbind clears the activity fields, removes the
 * listeners and drops the target, so it works once only and a second call throws. The constructor
 * must run after the layout is inflated, because every lookup is required.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * The activity being bound; it is null once unbind has run, which is how a repeated unbind is
 * detected.
 */
public class BillPaymentOrderDetailActivity_ViewBinding<T extends BillPaymentOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields holds a button that gets a click listener in the constructor, and
   * is kept only so unbind can remove that listener.
   */
  private View view2130903345;

  private View view2130903334;

  private View view2130903328;

  private View view2130903327;

  private View view2130903346;

  private View view2130903333;

  private View view2130903347;

  /**
   * target is final because every anonymous click listener below captures it. Each required lookup
   * throws an exception, whose message names the field or method from the description string, when
   * the id is absent from source or the view has the wrong class, so the layout and the activity's
   * fields must stay in step.
   */
  public BillPaymentOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.bill_payment_order_detail_topbar, "field 'topNaviBar'", TopNaviBar.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.payment_order_detail_scrollview, "field 'scrollView'", ScrollView.class);
    target.basicDetailRv = finder.findRequiredViewAsType(source, R.id.bill_payment_order_detail_rv, "field 'basicDetailRv'", RecyclerView.class);
    target.detailRv = finder.findRequiredViewAsType(source, R.id.order_payment_detail_rv, "field 'detailRv'", RecyclerView.class);
    target.annexRv = finder.findRequiredViewAsType(source, R.id.order_payment_annex_rv, "field 'annexRv'", RecyclerView.class);
    target.orderDetailLl = finder.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'orderDetailLl'", LinearLayout.class);
    target.orderDetailInfoLl = finder.findRequiredViewAsType(source, R.id.order_detail_info_ll, "field 'orderDetailInfoLl'", LinearLayout.class);
    target.orderAnnexLl = finder.findRequiredViewAsType(source, R.id.order_annex_ll, "field 'orderAnnexLl'", LinearLayout.class);
    target.orderDetailAmountTv = finder.findRequiredViewAsType(source, R.id.order_detail_amount_tv, "field 'orderDetailAmountTv'", TextView.class);
    target.order_detail_info_num = finder.findRequiredViewAsType(source, R.id.order_detail_info_num, "field 'order_detail_info_num'", TextView.class);
    target.order_detail_info_amount = finder.findRequiredViewAsType(source, R.id.order_detail_info_amount, "field 'order_detail_info_amount'", TextView.class);
    target.operateMenu = finder.findRequiredViewAsType(source, R.id.operate_menu, "field 'operateMenu'", LinearLayout.class);
    // Buttons use findRequiredView and then castView on the same id: the untyped view is needed
    // for the listener and the stored field, and the cast result goes into the activity field.
    view = finder.findRequiredView(source, R.id.payment_order_detail_cancelorder, "field 'cancelorder' and method 'onViewClicked'");
    target.cancelorder = finder.castView(view, R.id.payment_order_detail_cancelorder, "field 'cancelorder'", TextView.class);
    view2130903345 = view;
    // All seven listeners call the same onViewClicked, so the activity tells the buttons apart by
    // p0's id. Butter Knife's debouncing listener ignores further clicks on this or any other
    // debounced view until a task posted after the accepted click has run, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_order_detail_return, "field 'returnMoney' and method 'onViewClicked'");
    target.returnMoney = finder.castView(view, R.id.payment_order_detail_return, "field 'returnMoney'", TextView.class);
    view2130903346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_order_detail_invoice, "field 'invoice' and method 'onViewClicked'");
    target.invoice = finder.castView(view, R.id.payment_order_detail_invoice, "field 'invoice'", TextView.class);
    view2130903334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_order_detail_already_invoice, "field 'alreadyInvoice' and method 'onViewClicked'");
    target.alreadyInvoice = finder.castView(view, R.id.payment_order_detail_already_invoice, "field 'alreadyInvoice'", TextView.class);
    view2130903328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_order_detail_topay, "field 'topay' and method 'onViewClicked'");
    target.topay = finder.castView(view, R.id.payment_order_detail_topay, "field 'topay'", TextView.class);
    view2130903327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_order_detail_cancel_return, "field 'cancelReturn' and method 'onViewClicked'");
    target.cancelReturn = finder.castView(view, R.id.payment_order_detail_cancel_return, "field 'cancelReturn'", TextView.class);
    view2130903333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_order_detail_process, "field 'itemGoodsorderProcess' and method 'onViewClicked'");
    target.itemGoodsorderProcess = finder.castView(view, R.id.payment_order_detail_process, "field 'itemGoodsorderProcess'", TextView.class);
    view2130903347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display fields with no listener, so unbind only nulls them.
    target.order_state = finder.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.order_supplier = finder.findRequiredViewAsType(source, R.id.order_supplier, "field 'order_supplier'", TextView.class);
    target.order_supplier_no = finder.findRequiredViewAsType(source, R.id.order_supplier_no, "field 'order_supplier_no'", TextView.class);
    target.order_num = finder.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_store = finder.findRequiredViewAsType(source, R.id.order_store, "field 'order_store'", TextView.class);
    target.recnnrNameLayout = finder.findRequiredViewAsType(source, R.id.order_recnnr_name_rl, "field 'recnnrNameLayout'", RelativeLayout.class);
    target.recnnrNameTv = finder.findRequiredViewAsType(source, R.id.order_recnnr_name, "field 'recnnrNameTv'", TextView.class);
    target.recnnrNumLayout = finder.findRequiredViewAsType(source, R.id.order_recnnr_num_rl, "field 'recnnrNumLayout'", RelativeLayout.class);
    target.recnnrNumTv = finder.findRequiredViewAsType(source, R.id.order_recnnr_num, "field 'recnnrNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so a repeat call finds null here and throws
    // instead of reaching the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 28 activity fields stops the activity from holding views after unbinding; code
    // that touches them later gets a NullPointerException.
    target.topNaviBar = null;
    target.scrollView = null;
    target.basicDetailRv = null;
    target.detailRv = null;
    target.annexRv = null;
    target.orderDetailLl = null;
    target.orderDetailInfoLl = null;
    target.orderAnnexLl = null;
    target.orderDetailAmountTv = null;
    target.order_detail_info_num = null;
    target.order_detail_info_amount = null;
    target.operateMenu = null;
    target.cancelorder = null;
    target.returnMoney = null;
    target.invoice = null;
    target.alreadyInvoice = null;
    target.topay = null;
    target.cancelReturn = null;
    target.itemGoodsorderProcess = null;
    target.order_state = null;
    target.order_supplier = null;
    target.order_supplier_no = null;
    target.order_num = null;
    target.order_store = null;
    target.recnnrNameLayout = null;
    target.recnnrNameTv = null;
    target.recnnrNumLayout = null;
    target.recnnrNumTv = null;

    // Each listener captures target, so removing it stops the view from referencing the activity;
    // the view must be used before its field is nulled, hence this pairwise order.
    view2130903345.setOnClickListener(null);
    view2130903345 = null;
    view2130903346.setOnClickListener(null);
    view2130903346 = null;
    view2130903334.setOnClickListener(null);
    view2130903334 = null;
    view2130903328.setOnClickListener(null);
    view2130903328 = null;
    view2130903327.setOnClickListener(null);
    view2130903327 = null;
    view2130903333.setOnClickListener(null);
    view2130903333 = null;
    view2130903347.setOnClickListener(null);
    view2130903347 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}

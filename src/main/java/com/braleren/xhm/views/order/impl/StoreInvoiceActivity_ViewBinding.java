/*
 * Wires StoreInvoiceActivity's views for ButterKnife. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields, then attaches a debouncing click
 * listener to the submit button that forwards to onViewClicked. unbind reverses this by clearing
 * the fields and the listener, and it may run only once.
 */
package com.braleren.xhm.views.order.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class StoreInvoiceActivity_ViewBinding<T extends StoreInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can still remove its click listener after the
   * activity's field is cleared.
   */
  private View view2131362912;

  public StoreInvoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.payment_topnavbar, "field 'topNaviBar'", TopNaviBar.class);
    target.invoice_num = finder.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoice_num'", TextView.class);
    target.invoice_amount = finder.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.invoice_remark = finder.findRequiredViewAsType(source, R.id.invoice_remark, "field 'invoice_remark'", EditText.class);
    // The submit button is first fetched as a plain View because the same object is both cast into
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.invoice_to_pay, "field 'invoice_to_pay' and method 'onViewClicked'");
    target.invoice_to_pay = finder.castView(view, R.id.invoice_to_pay, "field 'invoice_to_pay'", TextView.class);
    view2131362912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.invoice_date = finder.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.invoiceDateLayout = finder.findRequiredViewAsType(source, R.id.invoice_date_layout, "field 'invoiceDateLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.invoice_num = null;
    target.invoice_amount = null;
    target.invoice_remark = null;
    target.invoice_to_pay = null;
    target.invoice_date = null;
    target.invoiceDateLayout = null;

    view2131362912.setOnClickListener(null);
    view2131362912 = null;

    this.target = null;
  }
}

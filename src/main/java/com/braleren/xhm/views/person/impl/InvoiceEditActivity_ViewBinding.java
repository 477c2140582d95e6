/*
 * Looks up each view that the InvoiceEditActivity fields need from the given source, assigns them
 * to the target's fields, and wires the confirm button to onViewClicked. Every lookup is required,
 * so a layout missing any of these ids fails during binding rather than later on use. unbind
 * reverses all of this: it nulls every field, detaches the click listener and drops the target.
 * Because the target is dropped, unbind may run only once per binding.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class InvoiceEditActivity_ViewBinding<T extends InvoiceEditActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button so unbind can remove the listener attached to it.
   */
  private View view2131362356;

  public InvoiceEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or is not
    // of the requested class.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.titleLayout = finder.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'titleLayout'", LinearLayout.class);
    target.invoiceTitle = finder.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.taxLayout = finder.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", LinearLayout.class);
    target.invoiceTax = finder.findRequiredViewAsType(source, R.id.invoice_tax, "field 'invoiceTax'", TextView.class);
    target.addrLayout = finder.findRequiredViewAsType(source, R.id.invoice_addr_layout, "field 'addrLayout'", LinearLayout.class);
    target.invoiceAddr = finder.findRequiredViewAsType(source, R.id.invoice_addr, "field 'invoiceAddr'", TextView.class);
    target.phoneLayout = finder.findRequiredViewAsType(source, R.id.invoice_phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.invoicePhone = finder.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", TextView.class);
    target.bankLayout = finder.findRequiredViewAsType(source, R.id.invoice_bank_name_layout, "field 'bankLayout'", LinearLayout.class);
    target.invoiceBank = finder.findRequiredViewAsType(source, R.id.invoice_bank_name, "field 'invoiceBank'", TextView.class);
    target.bankNumLayout = finder.findRequiredViewAsType(source, R.id.invoice_bank_num_layout, "field 'bankNumLayout'", LinearLayout.class);
    target.invoiceBankNum = finder.findRequiredViewAsType(source, R.id.invoice_bank_num, "field 'invoiceBankNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131362356 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on
    // confirm does not submit the form twice.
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
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.titleLayout = null;
    target.invoiceTitle = null;
    target.taxLayout = null;
    target.invoiceTax = null;
    target.addrLayout = null;
    target.invoiceAddr = null;
    target.phoneLayout = null;
    target.invoicePhone = null;
    target.bankLayout = null;
    target.invoiceBank = null;
    target.bankNumLayout = null;
    target.invoiceBankNum = null;

    // Clearing the listener removes the button's reference back to the target activity through the
    // anonymous listener.
    view2131362356.setOnClickListener(null);
    view2131362356 = null;

    this.target = null;
  }
}

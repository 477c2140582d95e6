/*
 * Binds InvoiceActivity's views: six EditTexts, two ImageViews with matching delete marks, a
 * submit TextView and a top bar. The constructor resolves each id in source and assigns the
 * target's fields. The five clickable views (both images, both delete marks and submit) each get a
 * debouncing listener that passes the tapped view to the target's onViewClicked. unbind nulls
 * every field, detaches those five listeners and clears target, after which a further unbind
 * throws.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Fills InvoiceActivity's view fields and wires the two pictures, their delete marks and the
 * submit button to onViewClicked.
 */
public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  private View viewYyzzDel;

  private View viewYyzzImage;

  private View viewNsrDel;

  private View viewNsrImage;

  private View viewSubmitInvoice;


  public InvoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The text fields get no listener; findRequiredViewAsType finds and casts them in one step and
    // fails if either step fails.
    target.invoiceCompany = finder.findRequiredViewAsType(source, R.id.invoice_company, "field 'invoiceCompany'", EditText.class);
    target.invoiceCode = finder.findRequiredViewAsType(source, R.id.invoice_code, "field 'invoiceCode'", EditText.class);
    target.invoiceAddress = finder.findRequiredViewAsType(source, R.id.invoice_address, "field 'invoiceAddress'", EditText.class);
    target.invoicePhone = finder.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", EditText.class);
    target.invoiceBank = finder.findRequiredViewAsType(source, R.id.invoice_bank, "field 'invoiceBank'", EditText.class);
    target.invoiceBankNum = finder.findRequiredViewAsType(source, R.id.invoice_bank_num, "field 'invoiceBankNum'", EditText.class);
    // Clickable views take two steps, so one View object can be cast into the field and also kept
    // in viewYyzzDel for unbind.
    view = finder.findRequiredView(source, R.id.yyzz_del, "field 'yyzzDel' and method 'onViewClicked'");
    target.yyzzDel = finder.castView(view, R.id.yyzz_del, "field 'yyzzDel'", ImageView.class);
    viewYyzzDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yyzz_image, "field 'yyzzImage' and method 'onViewClicked'");
    target.yyzzImage = finder.castView(view, R.id.yyzz_image, "field 'yyzzImage'", ImageView.class);
    viewYyzzImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nsr_del, "field 'nsrDel' and method 'onViewClicked'");
    target.nsrDel = finder.castView(view, R.id.nsr_del, "field 'nsrDel'", ImageView.class);
    viewNsrDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nsr_image, "field 'nsrImage' and method 'onViewClicked'");
    target.nsrImage = finder.castView(view, R.id.nsr_image, "field 'nsrImage'", ImageView.class);
    viewNsrImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_invoice, "field 'submitInvoice' and method 'onViewClicked'");
    target.submitInvoice = finder.castView(view, R.id.submit_invoice, "field 'submitInvoice'", TextView.class);
    viewSubmitInvoice = view;
    // Submit goes through the same onViewClicked as the image and delete taps, so the target tells
    // them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar is bound last and has no listener here, so unbind only nulls it.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time reaches this with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invoiceCompany = null;
    target.invoiceCode = null;
    target.invoiceAddress = null;
    target.invoicePhone = null;
    target.invoiceBank = null;
    target.invoiceBankNum = null;
    target.yyzzDel = null;
    target.yyzzImage = null;
    target.nsrDel = null;
    target.nsrImage = null;
    target.submitInvoice = null;
    target.topbar = null;

    // Only the five views that have listeners are held here. The other fields were nulled above
    // without detaching anything, since nothing was attached to them.
    viewYyzzDel.setOnClickListener(null);
    viewYyzzDel = null;
    viewYyzzImage.setOnClickListener(null);
    viewYyzzImage = null;
    viewNsrDel.setOnClickListener(null);
    viewNsrDel = null;
    viewNsrImage.setOnClickListener(null);
    viewNsrImage = null;
    viewSubmitInvoice.setOnClickListener(null);
    viewSubmitInvoice = null;

    this.target = null;
  }
}

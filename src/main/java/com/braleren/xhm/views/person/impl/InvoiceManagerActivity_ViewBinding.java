/*
 * Assigns the four views InvoiceManagerActivity needs, failing during binding if any id is missing
 * or has the wrong type. No click listeners are wired here; the activity attaches its add-button
 * listener itself in initUI. unbind nulls these fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class InvoiceManagerActivity_ViewBinding<T extends InvoiceManagerActivity> implements Unbinder {
  protected T target;

  public InvoiceManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.xRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.addInvoiceLayout = finder.findRequiredViewAsType(source, R.id.add_invoice_layout, "field 'addInvoiceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.topbar = null;
    target.recyclerview = null;
    target.addInvoiceLayout = null;

    this.target = null;
  }
}

/*
 * Assigns ElecInvoiceActivity's title bar and list fields from the source and routes debounced
 * clicks on the confirm view to onViewClicked; unbind undoes this once and throws if called again.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ElecInvoiceActivity_ViewBinding<T extends ElecInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * The confirm view, kept only so unbind can remove its listener.
   */
  private View view2130903153;

  public ElecInvoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.elec_topbar, "field 'topNaviBar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.elec_invoice_list, "field 'recyclerview'", RecyclerView.class);
    // The confirm view has no field in the activity, so it is looked up untyped just to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2130903153 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.recyclerview = null;

    view2130903153.setOnClickListener(null);
    view2130903153 = null;

    this.target = null;
  }
}

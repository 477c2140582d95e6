/*
 * Assigns ServiceChangePriceActivity's view fields from the layout and sends taps on the submit
 * view to onViewClicked. Only that submit view is kept in a private field, so unbind can detach
 * its listener after clearing every target field. The target is dropped last, so calling unbind
 * twice throws.
 */
package com.braleren.xhm.views.order.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ServiceChangePriceActivity_ViewBinding<T extends ServiceChangePriceActivity> implements Unbinder {
  protected T target;

  /**
   * Submit view held so unbind can remove its listener.
   */
  private View view2131362243;

  public ServiceChangePriceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type raises an exception naming the
    // field.
    target.changepriceTopbar = finder.findRequiredViewAsType(source, R.id.changeprice_topbar, "field 'changepriceTopbar'", TopNaviBar.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.serviceName = finder.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceNum = finder.findRequiredViewAsType(source, R.id.service_num, "field 'serviceNum'", TextView.class);
    target.serviceLocation = finder.findRequiredViewAsType(source, R.id.service_location, "field 'serviceLocation'", TextView.class);
    target.changepricePaid = finder.findRequiredViewAsType(source, R.id.changeprice_paid, "field 'changepricePaid'", TextView.class);
    target.changepriceAddprice = finder.findRequiredViewAsType(source, R.id.changeprice_addprice, "field 'changepriceAddprice'", EditText.class);
    target.returnReason = finder.findRequiredViewAsType(source, R.id.return_reason, "field 'returnReason'", EditText.class);
    view = finder.findRequiredView(source, R.id.changeprice_submit, "field 'changepriceSubmit' and method 'onViewClicked'");
    target.changepriceSubmit = finder.castView(view, R.id.changeprice_submit, "field 'changepriceSubmit'", TextView.class);
    view2131362243 = view;
    // The debouncing listener drops taps that arrive before the previous one has been dispatched,
    // which helps keep a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.changepriceRootview = finder.findRequiredViewAsType(source, R.id.changeprice_rootview, "field 'changepriceRootview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changepriceTopbar = null;
    target.orderNum = null;
    target.orderStatus = null;
    target.serviceName = null;
    target.serviceNum = null;
    target.serviceLocation = null;
    target.changepricePaid = null;
    target.changepriceAddprice = null;
    target.returnReason = null;
    target.changepriceSubmit = null;
    target.changepriceRootview = null;

    // Detaching the listener releases its reference to the activity.
    view2131362243.setOnClickListener(null);
    view2131362243 = null;

    this.target = null;
  }
}

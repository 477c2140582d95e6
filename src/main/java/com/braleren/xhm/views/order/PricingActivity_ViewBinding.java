/*
 * Connects PricingActivity's annotated fields to views found in a source and wires the submit
 * view's click to onViewClicked. The constructor does all lookups at once. unbind reverses them by
 * nulling every field and detaching the click listener, and it may run only once.
 */
package com.braleren.xhm.views.order;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class PricingActivity_ViewBinding<T extends PricingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can remove its click listener; it is null after unbind.
   */
  private View view2131362243;

  public PricingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the view is missing or of another
    // type, so the layout and the fields must stay in step.
    target.changepriceTopbar = finder.findRequiredViewAsType(source, R.id.changeprice_topbar, "field 'changepriceTopbar'", TopNaviBar.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.serviceName = finder.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceNum = finder.findRequiredViewAsType(source, R.id.service_num, "field 'serviceNum'", TextView.class);
    target.serviceLocation = finder.findRequiredViewAsType(source, R.id.service_location, "field 'serviceLocation'", TextView.class);
    target.changepricePaid = finder.findRequiredViewAsType(source, R.id.changeprice_paid, "field 'changepricePaid'", TextView.class);
    target.changepriceAddprice = finder.findRequiredViewAsType(source, R.id.changeprice_addprice, "field 'changepriceAddprice'", EditText.class);
    target.returnReason = finder.findRequiredViewAsType(source, R.id.return_reason, "field 'returnReason'", EditText.class);
    // The submit view is fetched untyped and cast separately because the same instance also gets
    // the click listener.
    view = finder.findRequiredView(source, R.id.changeprice_submit, "field 'changepriceSubmit' and method 'onViewClicked'");
    target.changepriceSubmit = finder.castView(view, R.id.changeprice_submit, "field 'changepriceSubmit'", TextView.class);
    view2131362243 = view;
    // The debouncing listener drops clicks that follow too quickly, so a fast double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.changepriceRootview = finder.findRequiredViewAsType(source, R.id.changeprice_rootview, "field 'changepriceRootview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than touching views already released.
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

    // Detaching the listener stops the view from keeping a reference back to the activity through
    // the click handler.
    view2131362243.setOnClickListener(null);
    view2131362243 = null;

    this.target = null;
  }
}

/*
 * Connects TaskOrderComfirmActivity's annotated fields to views found in source and routes clicks
 * on the submit view to onViewClicked. unbind reverses this: it clears every field, detaches the
 * click listener and drops the target, so a second call throws.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class TaskOrderComfirmActivity_ViewBinding<T extends TaskOrderComfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View submitView;

  public TaskOrderComfirmActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.changepriceTopbar = finder.findRequiredViewAsType(source, R.id.changeprice_topbar, "field 'changepriceTopbar'", TopNaviBar.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.serviceName = finder.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceLocation = finder.findRequiredViewAsType(source, R.id.service_location, "field 'serviceLocation'", TextView.class);
    target.comfirmRemark = finder.findRequiredViewAsType(source, R.id.comfirm_remark, "field 'comfirmRemark'", EditText.class);
    target.imagelistRv = finder.findRequiredViewAsType(source, R.id.imagelist_rv, "field 'imagelistRv'", RecyclerView.class);
    // Looked up as a plain View first because it serves both the field and the click method;
    // castView then checks that it is a TextView.
    View view = finder.findRequiredView(source, R.id.servicecomfirm_submit, "field 'servicecomfirmSubmit' and method 'onViewClicked'");
    target.servicecomfirmSubmit = finder.castView(view, R.id.servicecomfirm_submit, "field 'servicecomfirmSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps do
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.activityRootView = finder.findRequiredViewAsType(source, R.id.changeprice_rootview, "field 'activityRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, since the first one leaves target null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changepriceTopbar = null;
    target.orderNum = null;
    target.orderStatus = null;
    target.serviceName = null;
    target.serviceLocation = null;
    target.comfirmRemark = null;
    target.imagelistRv = null;
    target.servicecomfirmSubmit = null;
    target.activityRootView = null;

    // Detaching the listener stops later clicks from calling onViewClicked on an activity whose
    // fields are now null.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

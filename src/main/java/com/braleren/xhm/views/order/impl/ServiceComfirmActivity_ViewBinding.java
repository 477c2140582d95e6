/*
 * Binds ServiceComfirmActivity's annotated fields to views in its layout and wires the submit view
 * to onViewClicked. The constructor looks up every view by id, failing with the quoted field
 * description if one is missing or has the wrong type. unbind nulls those fields, detaches the
 * click listener and clears target, so a second call throws.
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

public class ServiceComfirmActivity_ViewBinding<T extends ServiceComfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view separately so unbind can remove the click listener it installed.
   */
  private View view2131364346;

  public ServiceComfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.changepriceTopbar = finder.findRequiredViewAsType(source, R.id.changeprice_topbar, "field 'changepriceTopbar'", TopNaviBar.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.serviceName = finder.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceNum = finder.findRequiredViewAsType(source, R.id.service_num, "field 'serviceNum'", TextView.class);
    target.serviceLocation = finder.findRequiredViewAsType(source, R.id.service_location, "field 'serviceLocation'", TextView.class);
    target.comfirmRemark = finder.findRequiredViewAsType(source, R.id.comfirm_remark, "field 'comfirmRemark'", EditText.class);
    target.imagelistRv = finder.findRequiredViewAsType(source, R.id.imagelist_rv, "field 'imagelistRv'", RecyclerView.class);
    // Found untyped first because the same view serves as the clickable source and, after the cast
    // below, as the TextView field.
    view2131364346 = finder.findRequiredView(source, R.id.servicecomfirm_submit, "field 'servicecomfirmSubmit' and method 'onViewClicked'");
    target.servicecomfirmSubmit = finder.castView(view2131364346, R.id.servicecomfirm_submit, "field 'servicecomfirmSubmit'", TextView.class);
    ((View) view2131364346).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.activityRootView = finder.findRequiredViewAsType(source, R.id.changeprice_rootview, "field 'activityRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared; calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changepriceTopbar = null;
    target.orderNum = null;
    target.orderStatus = null;
    target.serviceName = null;
    target.serviceNum = null;
    target.serviceLocation = null;
    target.comfirmRemark = null;
    target.imagelistRv = null;
    target.servicecomfirmSubmit = null;
    target.activityRootView = null;

    ((View) view2131364346).setOnClickListener(null);
    view2131364346 = null;

    // Released last so the guard above can detect a repeated unbind.
    this.target = null;
  }
}

/*
 * Binds the views of an order-form screen to the matching fields of an OnceTaskActivity, and
 * routes clicks on three of them to that activity's onViewClicked. The constructor looks up each
 * view by resource id in the given source, casts it to the field's declared type, and stores it on
 * the target. For the three clickable views it also keeps its own reference so that unbind can
 * later detach their listeners. unbind must be called at most once: it clears every target field,
 * removes the listeners, and then drops the target.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.MultiLineRadioGroup;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Instances come from a ViewBinder's bind call and are handed back as an Unbinder, so whoever
 * tears the screen down can release the views through unbind.
 */
public class OnceTaskActivity_ViewBinding<T extends OnceTaskActivity> implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until unbind finishes, and
   * unbind throws once it is null.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; it is the same object stored
   * in target.serviceorderPersonRl.
   */
  private View view2131364389;

  /**
   * Same role for the view stored in target.personsTop.
   */
  private View view2131363907;

  /**
   * Same role for the view stored in target.goodsorderInvoiceLl.
   */
  private View view2131362737;

  /**
   * Every lookup here is required, so a layout missing any of these ids, or holding one with an
   * incompatible type, stops construction with an exception whose message uses the quoted field
   * description.
   */
  public OnceTaskActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.servicedorderTopnavibar = finder.findRequiredViewAsType(source, R.id.servicedorder_topnavibar, "field 'servicedorderTopnavibar'", TopNaviBar.class);
    target.servicedorderScrollview = finder.findRequiredViewAsType(source, R.id.servicedorder_scrollview, "field 'servicedorderScrollview'", NestedScrollView.class);
    target.serviceorderPay = finder.findRequiredViewAsType(source, R.id.serviceorder_pay, "field 'serviceorderPay'", TextView.class);
    target.serviceorderServicename = finder.findRequiredViewAsType(source, R.id.serviceorder_servicename, "field 'serviceorderServicename'", TextView.class);
    target.serviceorderServiceprice = finder.findRequiredViewAsType(source, R.id.serviceorder_serviceprice, "field 'serviceorderServiceprice'", TextView.class);
    target.serviceorderAreaRg = finder.findRequiredViewAsType(source, R.id.serviceorder_area_rg, "field 'serviceorderAreaRg'", MultiLineRadioGroup.class);
    target.serviceorderDemandRg = finder.findRequiredViewAsType(source, R.id.serviceorder_demand_rg, "field 'serviceorderDemandRg'", MultiLineRadioGroup.class);
    target.servicedorderNum = finder.findRequiredViewAsType(source, R.id.servicedorder_num, "field 'servicedorderNum'", EditText.class);
    target.servicedorder_num_ll = finder.findRequiredViewAsType(source, R.id.servicedorder_num_ll, "field 'servicedorder_num_ll'", LinearLayout.class);
    target.serviceorderAreaLl = finder.findRequiredViewAsType(source, R.id.serviceorder_area_ll, "field 'serviceorderAreaLl'", LinearLayout.class);
    target.serviceorderAddressIv = finder.findRequiredViewAsType(source, R.id.serviceorder_address_iv, "field 'serviceorderAddressIv'", ImageView.class);
    target.serviceorderAddressTv = finder.findRequiredViewAsType(source, R.id.serviceorder_address_tv, "field 'serviceorderAddressTv'", TextView.class);
    target.serviceorderPhoneTv = finder.findRequiredViewAsType(source, R.id.serviceorder_phone_tv, "field 'serviceorderPhoneTv'", TextView.class);
    target.serviceorderAddressRl = finder.findRequiredViewAsType(source, R.id.serviceorder_address_rl, "field 'serviceorderAddressRl'", RelativeLayout.class);
    target.serviceorderTimeIv = finder.findRequiredViewAsType(source, R.id.serviceorder_time_iv, "field 'serviceorderTimeIv'", ImageView.class);
    target.serviceorderTimeTv = finder.findRequiredViewAsType(source, R.id.serviceorder_time_tv, "field 'serviceorderTimeTv'", TextView.class);
    target.serviceorderTimeRl = finder.findRequiredViewAsType(source, R.id.serviceorder_time_rl, "field 'serviceorderTimeRl'", RelativeLayout.class);
    target.servicedorderRemark = finder.findRequiredViewAsType(source, R.id.servicedorder_remark, "field 'servicedorderRemark'", EditText.class);
    // The field name and the id differ here: activityRootView receives the view with id
    // servicedorder_root_rl, cast to FrameLayout.
    target.activityRootView = finder.findRequiredViewAsType(source, R.id.servicedorder_root_rl, "field 'activityRootView'", FrameLayout.class);
    target.servicedorderImageListRv = finder.findRequiredViewAsType(source, R.id.servicedorder_imageList_rv, "field 'servicedorderImageListRv'", RecyclerView.class);
    target.serviceorderPersonIv = finder.findRequiredViewAsType(source, R.id.serviceorder_person_iv, "field 'serviceorderPersonIv'", ImageView.class);
    target.serviceorderPersonTv = finder.findRequiredViewAsType(source, R.id.serviceorder_person_tv, "field 'serviceorderPersonTv'", TextView.class);
    target.serviceorderPersonGo = finder.findRequiredViewAsType(source, R.id.serviceorder_person_go, "field 'serviceorderPersonGo'", ImageView.class);
    // selectedRecyclerview is filled from the persons_rv id, not from an id matching its own name.
    target.selectedRecyclerview = finder.findRequiredViewAsType(source, R.id.persons_rv, "field 'selectedRecyclerview'", RecyclerView.class);
    // The lookup and the cast are split because the uncast View is reused just below, both for the
    // listener and for the field that unbind needs.
    View view = finder.findRequiredView(source, R.id.serviceorder_person_rl, "field 'serviceorderPersonRl' and method 'onViewClicked'");
    target.serviceorderPersonRl = finder.castView(view, R.id.serviceorder_person_rl, "field 'serviceorderPersonRl'", RelativeLayout.class);
    view2131364389 = view;
    // The debouncing listener collapses rapid repeat clicks. All three listeners call the same
    // onViewClicked with the clicked view, so that method must tell the sources apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // personsTop is stored as a plain View with no cast, so any widget type under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.persons_top, "field 'personsTop' and method 'onViewClicked'");
    target.personsTop = view;
    view2131363907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceSpcRv = finder.findRequiredViewAsType(source, R.id.service_spc_rv, "field 'serviceSpcRv'", RecyclerView.class);
    target.goodsorderInvoice = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice, "field 'goodsorderInvoice'", TextView.class);
    // Same find, cast, keep and listen sequence as the person row above, here for the invoice row.
    view = finder.findRequiredView(source, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl' and method 'onViewClicked'");
    target.goodsorderInvoiceLl = finder.castView(view, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl'", LinearLayout.class);
    view2131362737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoiceLl = finder.findRequiredViewAsType(source, R.id.invoice_ll, "field 'invoiceLl'", LinearLayout.class);
    // invoiceCb is taken from goodsorder_invoice_cb and must be a CheckBox.
    target.invoiceCb = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice_cb, "field 'invoiceCb'", CheckBox.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException instead of touching
   * views that are no longer bound.
   */
  @Override
  public void unbind() {
    // The local copy keeps the null check and all the field clears on one reference. this.target
    // is only cleared at the very end, so an exception midway leaves the binding still marked as
    // live.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null means the activity no longer references views from this layout
    // after unbinding.
    target.servicedorderTopnavibar = null;
    target.servicedorderScrollview = null;
    target.serviceorderPay = null;
    target.serviceorderServicename = null;
    target.serviceorderServiceprice = null;
    target.serviceorderAreaRg = null;
    target.serviceorderDemandRg = null;
    target.servicedorderNum = null;
    target.servicedorder_num_ll = null;
    target.serviceorderAreaLl = null;
    target.serviceorderAddressIv = null;
    target.serviceorderAddressTv = null;
    target.serviceorderPhoneTv = null;
    target.serviceorderAddressRl = null;
    target.serviceorderTimeIv = null;
    target.serviceorderTimeTv = null;
    target.serviceorderTimeRl = null;
    target.servicedorderRemark = null;
    target.activityRootView = null;
    target.servicedorderImageListRv = null;
    target.serviceorderPersonIv = null;
    target.serviceorderPersonTv = null;
    target.serviceorderPersonGo = null;
    target.selectedRecyclerview = null;
    target.serviceorderPersonRl = null;
    target.personsTop = null;
    target.serviceSpcRv = null;
    target.goodsorderInvoice = null;
    target.goodsorderInvoiceLl = null;
    target.invoiceLl = null;
    target.invoiceCb = null;

    // Removing the listeners matters because each anonymous listener refers to the target. Without
    // this, the three views would keep the activity reachable through their click handlers.
    view2131364389.setOnClickListener(null);
    view2131364389 = null;
    view2131363907.setOnClickListener(null);
    view2131363907 = null;
    view2131362737.setOnClickListener(null);
    view2131362737 = null;

    // Cleared last, and this is what makes any later unbind call fail fast.
    this.target = null;
  }
}

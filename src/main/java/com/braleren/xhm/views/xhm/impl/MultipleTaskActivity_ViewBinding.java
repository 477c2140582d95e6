/*
 * Binds MultipleTaskActivity's form views to its fields and sends taps on eight of them to the
 * single onViewClicked method, then reverses this on unbind. The constructor runs each lookup in
 * turn against source, and any missing or mistyped view stops binding with an exception at that
 * point, leaving earlier fields set. The eight clickable views are also held in private fields, so
 * unbind can take their listeners off after the target's fields are cleared. One binding object
 * serves one bind and at most one unbind.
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

public class MultipleTaskActivity_ViewBinding<T extends MultipleTaskActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; null here marks this binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these eight fields holds a view that got a click listener. They are kept apart from
   * the target's fields so unbind still has each view when it detaches the listener.
   */
  private View view2131364386;

  private View view2131364370;

  private View view2131364397;

  private View view2131364389;

  private View view2131364375;

  private View view2131364380;

  private View view2131363907;

  private View view2131362737;

  /**
   * The target parameter is final because the anonymous listeners capture it and call
   * onViewClicked on it, not on the field this.target.
   */
  public MultipleTaskActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in the message.
    target.servicedorderTopnavibar = finder.findRequiredViewAsType(source, R.id.servicedorder_topnavibar, "field 'servicedorderTopnavibar'", TopNaviBar.class);
    target.servicedorderScrollview = finder.findRequiredViewAsType(source, R.id.servicedorder_scrollview, "field 'servicedorderScrollview'", NestedScrollView.class);
    // Looked up as a plain View and only then cast, so one instance both fills serviceorderPay and
    // gets the listener; the message names the field and the method because either could be the
    // cause.
    view2131364386 = finder.findRequiredView(source, R.id.serviceorder_pay, "field 'serviceorderPay' and method 'onViewClicked'");
    target.serviceorderPay = finder.castView(view2131364386, R.id.serviceorder_pay, "field 'serviceorderPay'", TextView.class);
    // The debouncing listener ignores clicks that come before its posted re-enable runs, whether
    // here or on other debouncing views, so a fast double tap on pay reaches onViewClicked once.
    view2131364386.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls this same method with itself, so the activity
        // must tell them apart by the view passed in, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.serviceorderServicename = finder.findRequiredViewAsType(source, R.id.serviceorder_servicename, "field 'serviceorderServicename'", TextView.class);
    target.serviceorderServiceprice = finder.findRequiredViewAsType(source, R.id.serviceorder_serviceprice, "field 'serviceorderServiceprice'", TextView.class);
    target.serviceorderAreaRg = finder.findRequiredViewAsType(source, R.id.serviceorder_area_rg, "field 'serviceorderAreaRg'", MultiLineRadioGroup.class);
    target.serviceorderDemandRg = finder.findRequiredViewAsType(source, R.id.serviceorder_demand_rg, "field 'serviceorderDemandRg'", MultiLineRadioGroup.class);
    target.servicedorderNum = finder.findRequiredViewAsType(source, R.id.servicedorder_num, "field 'servicedorderNum'", EditText.class);
    // The quoted field names are only message text. Renaming a target field needs both the
    // assignment and this text changed to keep errors accurate.
    target.servicedorder_num_ll = finder.findRequiredViewAsType(source, R.id.servicedorder_num_ll, "field 'servicedorder_num_ll'", LinearLayout.class);
    target.serviceorderAreaLl = finder.findRequiredViewAsType(source, R.id.serviceorder_area_ll, "field 'serviceorderAreaLl'", LinearLayout.class);
    target.serviceorderAddressIv = finder.findRequiredViewAsType(source, R.id.serviceorder_address_iv, "field 'serviceorderAddressIv'", ImageView.class);
    target.serviceorderAddressTv = finder.findRequiredViewAsType(source, R.id.serviceorder_address_tv, "field 'serviceorderAddressTv'", TextView.class);
    target.serviceorderPhoneTv = finder.findRequiredViewAsType(source, R.id.serviceorder_phone_tv, "field 'serviceorderPhoneTv'", TextView.class);
    view2131364370 = finder.findRequiredView(source, R.id.serviceorder_address_rl, "field 'serviceorderAddressRl' and method 'onViewClicked'");
    target.serviceorderAddressRl = finder.castView(view2131364370, R.id.serviceorder_address_rl, "field 'serviceorderAddressRl'", RelativeLayout.class);
    view2131364370.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serviceorderTimeIv = finder.findRequiredViewAsType(source, R.id.serviceorder_time_iv, "field 'serviceorderTimeIv'", ImageView.class);
    target.serviceorderTimeTv = finder.findRequiredViewAsType(source, R.id.serviceorder_time_tv, "field 'serviceorderTimeTv'", TextView.class);
    view2131364397 = finder.findRequiredView(source, R.id.serviceorder_time_rl, "field 'serviceorderTimeRl' and method 'onViewClicked'");
    target.serviceorderTimeRl = finder.castView(view2131364397, R.id.serviceorder_time_rl, "field 'serviceorderTimeRl'", RelativeLayout.class);
    view2131364397.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.servicedorderRemark = finder.findRequiredViewAsType(source, R.id.servicedorder_remark, "field 'servicedorderRemark'", EditText.class);
    // The field name differs from the id here: servicedorder_root_rl fills activityRootView, and
    // that view must be a FrameLayout.
    target.activityRootView = finder.findRequiredViewAsType(source, R.id.servicedorder_root_rl, "field 'activityRootView'", FrameLayout.class);
    target.servicedorderImageListRv = finder.findRequiredViewAsType(source, R.id.servicedorder_imageList_rv, "field 'servicedorderImageListRv'", RecyclerView.class);
    target.serviceorderPersonIv = finder.findRequiredViewAsType(source, R.id.serviceorder_person_iv, "field 'serviceorderPersonIv'", ImageView.class);
    target.serviceorderPersonTv = finder.findRequiredViewAsType(source, R.id.serviceorder_person_tv, "field 'serviceorderPersonTv'", TextView.class);
    target.serviceorderPersonGo = finder.findRequiredViewAsType(source, R.id.serviceorder_person_go, "field 'serviceorderPersonGo'", ImageView.class);
    // persons_rv fills selectedRecyclerview, another case where the id and field names differ.
    target.selectedRecyclerview = finder.findRequiredViewAsType(source, R.id.persons_rv, "field 'selectedRecyclerview'", RecyclerView.class);
    view2131364389 = finder.findRequiredView(source, R.id.serviceorder_person_rl, "field 'serviceorderPersonRl' and method 'onViewClicked'");
    target.serviceorderPersonRl = finder.castView(view2131364389, R.id.serviceorder_person_rl, "field 'serviceorderPersonRl'", RelativeLayout.class);
    view2131364389.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cycle and frequency rows follow the same pattern as the time and person rows: an icon
    // and a text field, then a clickable container that is looked up and cast after them.
    target.serviceorderCycleIv = finder.findRequiredViewAsType(source, R.id.serviceorder_cycle_iv, "field 'serviceorderCycleIv'", ImageView.class);
    target.serviceorderCycleTv = finder.findRequiredViewAsType(source, R.id.serviceorder_cycle_tv, "field 'serviceorderCycleTv'", TextView.class);
    view2131364375 = finder.findRequiredView(source, R.id.serviceorder_cycle_rl, "field 'serviceorderCycleRl' and method 'onViewClicked'");
    target.serviceorderCycleRl = finder.castView(view2131364375, R.id.serviceorder_cycle_rl, "field 'serviceorderCycleRl'", RelativeLayout.class);
    view2131364375.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serviceorderFrequencyIv = finder.findRequiredViewAsType(source, R.id.serviceorder_frequency_iv, "field 'serviceorderFrequencyIv'", ImageView.class);
    target.serviceorderFrequencyTv = finder.findRequiredViewAsType(source, R.id.serviceorder_frequency_tv, "field 'serviceorderFrequencyTv'", TextView.class);
    view2131364380 = finder.findRequiredView(source, R.id.serviceorder_frequency_rl, "field 'serviceorderFrequencyRl' and method 'onViewClicked'");
    target.serviceorderFrequencyRl = finder.castView(view2131364380, R.id.serviceorder_frequency_rl, "field 'serviceorderFrequencyRl'", RelativeLayout.class);
    view2131364380.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // personsTop gets no cast, so the view found for this id may be of any View type.
    view2131363907 = finder.findRequiredView(source, R.id.persons_top, "field 'personsTop' and method 'onViewClicked'");
    target.personsTop = view2131363907;
    view2131363907.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timesRv = finder.findRequiredViewAsType(source, R.id.times_rv, "field 'timesRv'", RecyclerView.class);
    target.timesAdd = finder.findRequiredViewAsType(source, R.id.times_add, "field 'timesAdd'", TextView.class);
    target.serviceSpcRv = finder.findRequiredViewAsType(source, R.id.service_spc_rv, "field 'serviceSpcRv'", RecyclerView.class);
    target.serviceorderTimeGo = finder.findRequiredViewAsType(source, R.id.serviceorder_time_go, "field 'serviceorderTimeGo'", ImageView.class);
    target.goodsorderInvoice = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice, "field 'goodsorderInvoice'", TextView.class);
    // The invoice row gets a listener, but the invoice checkbox bound after it does not get one
    // here.
    view2131362737 = finder.findRequiredView(source, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl' and method 'onViewClicked'");
    target.goodsorderInvoiceLl = finder.castView(view2131362737, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl'", LinearLayout.class);
    view2131362737.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.invoiceCb = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice_cb, "field 'invoiceCb'", CheckBox.class);
    target.invoiceLl = finder.findRequiredViewAsType(source, R.id.invoice_ll, "field 'invoiceLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity's views be collected after unbind; any later
    // access to them from the activity sees null.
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
    target.serviceorderCycleIv = null;
    target.serviceorderCycleTv = null;
    target.serviceorderCycleRl = null;
    target.serviceorderFrequencyIv = null;
    target.serviceorderFrequencyTv = null;
    target.serviceorderFrequencyRl = null;
    target.personsTop = null;
    target.timesRv = null;
    target.timesAdd = null;
    target.serviceSpcRv = null;
    target.serviceorderTimeGo = null;
    target.goodsorderInvoice = null;
    target.goodsorderInvoiceLl = null;
    target.invoiceCb = null;
    target.invoiceLl = null;

    // Listeners are removed from the held views because each one captures the target; clearing
    // only the target's fields would leave the views still referencing the activity.
    view2131364386.setOnClickListener(null);
    view2131364386 = null;
    view2131364370.setOnClickListener(null);
    view2131364370 = null;
    view2131364397.setOnClickListener(null);
    view2131364397 = null;
    view2131364389.setOnClickListener(null);
    view2131364389 = null;
    view2131364375.setOnClickListener(null);
    view2131364375 = null;
    view2131364380.setOnClickListener(null);
    view2131364380 = null;
    view2131363907.setOnClickListener(null);
    view2131363907 = null;
    view2131362737.setOnClickListener(null);
    view2131362737 = null;

    // Done last, after every field and listener is cleared, so the binding counts as cleared only
    // once all steps have run.
    this.target = null;
  }
}

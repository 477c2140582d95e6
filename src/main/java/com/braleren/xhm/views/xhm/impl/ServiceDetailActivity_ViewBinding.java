/*
 * Binds every view field of ServiceDetailActivity by id through the Finder, using required
 * lookups. Clicks on the once-task, multiple-task and collect buttons are routed to the activity's
 * onViewClicked through debouncing listeners. The constructor does all the binding; unbind clears
 * the fields and the three listeners. A binding can be unbound only once, because unbind drops its
 * target and a second call throws.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.braleren.xhm.widget.TopNaviBar;

public class ServiceDetailActivity_ViewBinding<T extends ServiceDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  protected T target;

  /**
   * Keeps the once-task button so unbind can remove its click listener.
   */
  private View view2131363602;

  /**
   * Keeps the multiple-task button so unbind can remove its click listener.
   */
  private View view2131363464;

  /**
   * Keeps the collect button so unbind can remove its click listener.
   */
  private View view2131362286;

  /**
   * source is the root the Finder searches; each lookup names the field, so a missing or wrongly
   * typed view is reported by that name.
   */
  public ServiceDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.servicedetailTopnavibar = finder.findRequiredViewAsType(source, R.id.goodsdetail_topbar, "field 'servicedetailTopnavibar'", TopNaviBar.class);
    target.servicenameServicedetailTv = finder.findRequiredViewAsType(source, R.id.servicename_servicedetail_tv, "field 'servicenameServicedetailTv'", TextView.class);
    target.servicetag0Servicedetail = finder.findRequiredViewAsType(source, R.id.servicetag0_servicedetail, "field 'servicetag0Servicedetail'", TextView.class);
    target.servicetag1Servicedetail = finder.findRequiredViewAsType(source, R.id.servicetag1_servicedetail, "field 'servicetag1Servicedetail'", TextView.class);
    target.servicetag2Servicedetail = finder.findRequiredViewAsType(source, R.id.servicetag2_servicedetail, "field 'servicetag2Servicedetail'", TextView.class);
    target.servicedetailPriceTv = finder.findRequiredViewAsType(source, R.id.servicedetail_price_tv, "field 'servicedetailPriceTv'", TextView.class);
    target.servicedetailPriceHintTv = finder.findRequiredViewAsType(source, R.id.servicedetail_price_hint, "field 'servicedetailPriceHintTv'", TextView.class);
    target.servicedetailOrder = finder.findRequiredViewAsType(source, R.id.servicedetail_order, "field 'servicedetailOrder'", TextView.class);
    target.serviceTagLL = finder.findRequiredViewAsType(source, R.id.service_tag_ll, "field 'serviceTagLL'", LinearLayout.class);
    target.autoScrollViewPager = finder.findRequiredViewAsType(source, R.id.autoScrollViewPager, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
    target.goodsdetailCurrentPage = finder.findRequiredViewAsType(source, R.id.goodsdetail_currentPage, "field 'goodsdetailCurrentPage'", TextView.class);
    target.goodsdetailTotalPage = finder.findRequiredViewAsType(source, R.id.goodsdetail_totalPage, "field 'goodsdetailTotalPage'", TextView.class);
    target.demand = finder.findRequiredViewAsType(source, R.id.demand, "field 'demand'", TextView.class);
    // Views that are both a field and a click source are looked up first, then cast, so one lookup
    // serves both roles.
    view = finder.findRequiredView(source, R.id.once_task_bt, "field 'onceTaskBt' and method 'onViewClicked'");
    target.onceTaskBt = finder.castView(view, R.id.once_task_bt, "field 'onceTaskBt'", TextView.class);
    view2131363602 = view;
    // A debouncing listener keeps a fast double tap from starting two screens or sending two
    // collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_task_bt, "field 'multipleTaskBt' and method 'onViewClicked'");
    target.multipleTaskBt = finder.castView(view, R.id.multiple_task_bt, "field 'multipleTaskBt'", TextView.class);
    view2131363464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.servicedetailPaidan = finder.findRequiredViewAsType(source, R.id.servicedetail_paidan, "field 'servicedetailPaidan'", LinearLayout.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", CollapsingToolbarLayout.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.collection_bt, "field 'collectionBt' and method 'onViewClicked'");
    target.collectionBt = finder.castView(view, R.id.collection_bt, "field 'collectionBt'", TextView.class);
    view2131362286 = view;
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
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.servicedetailTopnavibar = null;
    target.servicenameServicedetailTv = null;
    target.servicetag0Servicedetail = null;
    target.servicetag1Servicedetail = null;
    target.servicetag2Servicedetail = null;
    target.servicedetailPriceTv = null;
    target.servicedetailPriceHintTv = null;
    target.servicedetailOrder = null;
    target.serviceTagLL = null;
    target.autoScrollViewPager = null;
    target.goodsdetailCurrentPage = null;
    target.goodsdetailTotalPage = null;
    target.demand = null;
    target.onceTaskBt = null;
    target.multipleTaskBt = null;
    target.servicedetailPaidan = null;
    target.toolBar = null;
    target.tablayout = null;
    target.appBar = null;
    target.viewPager = null;
    target.collectionBt = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes.
    view2131363602.setOnClickListener(null);
    view2131363602 = null;
    view2131363464.setOnClickListener(null);
    view2131363464 = null;
    view2131362286.setOnClickListener(null);
    view2131362286 = null;

    // Marks the binding as released, so the guard above rejects any later call.
    this.target = null;
  }
}

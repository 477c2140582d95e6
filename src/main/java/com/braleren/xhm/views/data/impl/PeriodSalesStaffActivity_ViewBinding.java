/*
 * Fills PeriodSalesStaffActivity's annotated view fields from the given source and sends clicks on
 * the store name and both date views to onViewClicked. The constructor looks up each required
 * view, and unbind reverses this by nulling the fields and removing the three click listeners.
 * unbind may run only once.
 */
package com.braleren.xhm.views.data.impl;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.ViewPagerFixed;

public class PeriodSalesStaffActivity_ViewBinding<T extends PeriodSalesStaffActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the three clickable views is kept here so unbind can remove the listener set on it in
   * the constructor.
   */
  private View view2131364606;

  private View view2131362516;

  private View view2131364635;

  public PeriodSalesStaffActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the source, and
    // the quoted text names the field in the error.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeNameTv' and method 'onViewClicked'");
    target.storeNameTv = finder.castView(view, R.id.store_name, "field 'storeNameTv'", TextView.class);
    view2131364635 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables, so a
    // quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.startDate, "field 'startDateTv' and method 'onViewClicked'");
    target.startDateTv = finder.castView(view, R.id.startDate, "field 'startDateTv'", TextView.class);
    view2131364606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endDate, "field 'endDateTv' and method 'onViewClicked'");
    target.endDateTv = finder.castView(view, R.id.endDate, "field 'endDateTv'", TextView.class);
    view2131362516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
    target.fbChangeSubscribe = finder.findRequiredViewAsType(source, R.id.fab_change_subscribe, "field 'fbChangeSubscribe'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.storeNameTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.tablayout = null;
    target.viewpager = null;
    target.fbChangeSubscribe = null;

    // Removing the listeners drops their reference to the target activity after the fields have
    // been cleared.
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131364606.setOnClickListener(null);
    view2131364606 = null;
    view2131362516.setOnClickListener(null);
    view2131362516 = null;
    this.target = null;
  }
}

/*
 * Finds each bound view of RealTimeSalesStaffActivity by id, stores it in the activity's field,
 * and sends clicks on store_name, update and detail to onViewClicked. The constructor does all the
 * binding at once. unbind undoes it by nulling the fields and removing the three click listeners,
 * and it may run only once.
 */
package com.braleren.xhm.views.data.impl;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.ViewPagerFixed;

public class RealTimeSalesStaffActivity_ViewBinding<T extends RealTimeSalesStaffActivity> implements Unbinder {
  protected T target;

  /**
   * view2131364635, view2131365190 and view2131362459 keep the store_name, update and detail views
   * so that unbind can remove their listeners.
   */
  private View view2131364635;

  private View view2131365190;

  private View view2131362459;

  public RealTimeSalesStaffActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    view2131364635 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset, posted
    // after the first click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131365190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFixed.class);
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    // detail has no field in the activity and is bound only to route its clicks.
    view = finder.findRequiredView(source, R.id.detail, "method 'onViewClicked'");
    view2131362459 = view;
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
    // target is set to null at the end of unbind, so a second call fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.time = null;
    target.update = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvNavLeft = null;
    target.tvNavTitle = null;

    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131365190.setOnClickListener(null);
    view2131365190 = null;
    view2131362459.setOnClickListener(null);
    view2131362459 = null;

    this.target = null;
  }
}

/*
 * Connects an OwnCashRegisterActivity's view fields to its layout and routes clicks to
 * onViewClicked. The constructor looks up each required view by id in source and casts it into the
 * target's field. For the update, store name, start date and end date views it installs a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked. Those four views are
 * also kept in fields so unbind can remove their listeners; unbind then nulls every field on the
 * target and may be called only once.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class OwnCashRegisterActivity_ViewBinding<T extends OwnCashRegisterActivity> implements Unbinder {
  /**
   * The activity being bound; it is nulled by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These four fields hold the clickable views (start date, end date, store name and update, in
   * that order) so unbind can detach their listeners.
   */
  private View view2131364606;

  private View view2131362516;

  private View view2131364635;

  private View view2131365190;

  public OwnCashRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the field, when a view is absent from source.
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131365190 = view;
    // Debouncing drops a click that follows another too closely; the view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    view2131364635 = view;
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
    target.dateLayout = finder.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.update = null;
    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.tableview = null;
    target.storeName = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.dateLayout = null;

    // Detaches the listeners, which capture the activity, so the views no longer reach it.
    view2131365190.setOnClickListener(null);
    view2131365190 = null;
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131364606.setOnClickListener(null);
    view2131364606 = null;
    view2131362516.setOnClickListener(null);
    view2131362516 = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}

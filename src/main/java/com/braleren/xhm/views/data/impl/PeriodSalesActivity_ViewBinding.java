/*
 * Wires PeriodSalesActivity to its layout with ButterKnife. The constructor finds the top bar, the
 * table container and three text views, and puts them in the activity's fields. Clicks on the
 * store name and on both dates all go to one onViewClicked method. unbind reverses this and may
 * run only once.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class PeriodSalesActivity_ViewBinding<T extends PeriodSalesActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners later.
   */
  private View view2131364635;

  private View view2131364606;

  private View view2131362516;

  public PeriodSalesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each clickable view is first found untyped, so it can take a listener and also be cast for
    // its field.
    View view;
    // Throws when the layout lacks the id or the view has another type, so a layout change shows
    // up as soon as the screen starts.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeNameTv' and method 'onViewClicked'");
    target.storeNameTv = finder.castView(view, R.id.store_name, "field 'storeNameTv'", TextView.class);
    view2131364635 = view;
    // All three listeners call the same onViewClicked, which has to tell them apart by the view
    // passed in.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tableview = null;
    target.storeNameTv = null;
    target.startDateTv = null;
    target.endDateTv = null;

    // Removing the listeners drops their hold on the activity.
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131364606.setOnClickListener(null);
    view2131364606 = null;
    view2131362516.setOnClickListener(null);
    view2131362516 = null;
    this.target = null;
  }
}

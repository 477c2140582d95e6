/*
 * Fills the activity's view fields from the layout, where each lookup is required and fails when
 * the view is absent. The views for store_name, update and detail also get debouncing click
 * listeners that all forward to onViewClicked. Those three views are kept in fields so that unbind
 * can detach their listeners. unbind then nulls every field and the target, so it works only once.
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

public class RealtimeSalesActivity_ViewBinding<T extends RealtimeSalesActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the store_name view.
   */
  private View view2131364635;

  private View view2131365190;

  private View view2131362459;

  public RealtimeSalesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text names the field and the method, which identifies the binding in the
    // failure message when the view is missing.
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    view2131364635 = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked is called.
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
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
    target.tvNavLeft = finder.findRequiredViewAsType(source, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.topnaviLine = finder.findRequiredView(source, R.id.topnavi_line, "field 'topnaviLine'");
    target.topRelativeLayout = finder.findRequiredViewAsType(source, R.id.topRelativeLayout, "field 'topRelativeLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'", TextView.class);
    view2131362459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.time = null;
    target.update = null;
    target.tableview = null;
    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.topnaviLine = null;
    target.topRelativeLayout = null;
    target.detail = null;
    target.empty = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // classes.
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131365190.setOnClickListener(null);
    view2131365190 = null;
    view2131362459.setOnClickListener(null);
    view2131362459 = null;

    this.target = null;
  }
}

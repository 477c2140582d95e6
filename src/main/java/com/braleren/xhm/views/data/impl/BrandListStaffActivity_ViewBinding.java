/*
 * Fills the view fields of a BrandListStaffActivity from its layout and sends taps on the back,
 * store name and update views to onViewClicked, keeping those three views so unbind can detach
 * their listeners. Each lookup is required, so a missing or mistyped view fails during binding.
 * unbind clears fields and listeners and may run only once.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class BrandListStaffActivity_ViewBinding<T extends BrandListStaffActivity> implements Unbinder {
  protected T target;

  private View view2131364888;

  private View view2131364635;

  private View view2131365190;

  public BrandListStaffActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This listener on tvNavLeft is replaced when the activity later sets its own in
    // initTopNaviBar, so taps there finish the activity instead of reaching onViewClicked.
    view = finder.findRequiredView(source, R.id.tvNavLeft, "field 'tvNavLeft' and method 'onViewClicked'");
    target.tvNavLeft = finder.castView(view, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    view2131364888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are bound without being kept here.
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeNameTv' and method 'onViewClicked'");
    target.storeNameTv = finder.castView(view, R.id.store_name, "field 'storeNameTv'", TextView.class);
    view2131364635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'", TextView.class);
    view2131365190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.time = null;
    target.storeNameTv = null;
    target.update = null;
    target.empty = null;
    target.tableview = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    view2131364888.setOnClickListener(null);
    view2131364888 = null;
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131365190.setOnClickListener(null);
    view2131365190 = null;

    this.target = null;
  }
}

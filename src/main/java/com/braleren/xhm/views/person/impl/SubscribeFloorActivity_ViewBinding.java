/*
 * Connects the floor-subscription screen's top bar, submit button, bottom bar and floor
 * RecyclerView to the activity's fields. Submit clicks are routed through a debouncing listener to
 * onViewClicked. The submit view is kept here so that unbind can remove its listener. unbind then
 * nulls the fields and target, which allows only a single unbind.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class SubscribeFloorActivity_ViewBinding<T extends SubscribeFloorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the submit button's click listener.
   */
  private View view2131364656;

  public SubscribeFloorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = finder.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    view2131364656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.floorRv = finder.findRequiredViewAsType(source, R.id.floor_rv, "field 'floorRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.submitBt = null;
    target.bottomLl = null;
    target.floorRv = null;

    view2131364656.setOnClickListener(null);
    view2131364656 = null;

    this.target = null;
  }
}

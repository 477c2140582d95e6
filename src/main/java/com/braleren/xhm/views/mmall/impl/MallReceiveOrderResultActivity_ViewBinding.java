/*
 * Wires MallReceiveOrderResultActivity's top bar and its two text buttons to views found in
 * source, and sends clicks on both buttons to the activity's single onViewClicked handler. The
 * constructor does every lookup and listener setup in one pass. unbind reverses it by nulling the
 * activity's view fields and detaching both listeners, and it may run only once.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MallReceiveOrderResultActivity_ViewBinding<T extends MallReceiveOrderResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the see-order view.
   */
  private View view2131365100;

  private View view2131364911;

  public MallReceiveOrderResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topbar'", TopNaviBar.class);
    view = finder.findRequiredView(source, R.id.tv_see_order, "field 'tvSeeOrder' and method 'onViewClicked'");
    target.tvSeeOrder = finder.castView(view, R.id.tv_see_order, "field 'tvSeeOrder'", TextView.class);
    view2131365100 = view;
    // Both buttons share one handler, so the activity must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = finder.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view2131364911 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvSeeOrder = null;
    target.tvBackHome = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    view2131365100.setOnClickListener(null);
    view2131365100 = null;
    view2131364911.setOnClickListener(null);
    view2131364911 = null;

    this.target = null;
  }
}

/*
 * Looks up MyJfActivity's seven views in the source, stores them in its fields and wires the
 * jf_shop click to onViewClicked with the clicked view. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MyJfActivity_ViewBinding<T extends MyJfActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the jf_shop view so unbind can remove its click listener.
   */
  private View view2131363173;

  public MyJfActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so the layout must
    // contain all seven views.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.level = finder.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.jf = finder.findRequiredViewAsType(source, R.id.jf, "field 'jf'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.jf_shop, "field 'jfShop' and method 'onViewClicked'");
    target.jfShop = finder.castView(view, R.id.jf_shop, "field 'jfShop'", TextView.class);
    view2131363173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onViewClicked checks its id against jf_shop.
        target.onViewClicked(p0);
      }
    });
    target.expiredJf = finder.findRequiredViewAsType(source, R.id.expired_jf, "field 'expiredJf'", TextView.class);
    target.expiredTime = finder.findRequiredViewAsType(source, R.id.expired_time, "field 'expiredTime'", TextView.class);
    target.expiredLl = finder.findRequiredViewAsType(source, R.id.expired_ll, "field 'expiredLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.level = null;
    target.jf = null;
    target.jfShop = null;
    target.expiredJf = null;
    target.expiredTime = null;
    target.expiredLl = null;

    view2131363173.setOnClickListener(null);
    view2131363173 = null;

    // A null target makes any later unbind fail the check at its start.
    this.target = null;
  }
}

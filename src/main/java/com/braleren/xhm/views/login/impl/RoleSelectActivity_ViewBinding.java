/*
 * Fills RoleSelectActivity's view fields and sets up its clicks, then undoes both in unbind. The
 * constructor finds each view by id in the source and stores it on the activity. It gives the
 * three role containers a debouncing click listener that forwards to onViewClicked. Those three
 * views are kept so unbind can remove their listeners; unbind then clears every field and may be
 * called only once.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class RoleSelectActivity_ViewBinding<T extends RoleSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View osspRlView;

  private View sellerRlView;

  private View staffRlView;

  public RoleSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name when the id is absent or the view has
    // another type, so layout mismatches fail at bind time.
    target.roleTopbar = finder.findRequiredViewAsType(source, R.id.role_topbar, "field 'roleTopbar'", TopNaviBar.class);
    target.roleOssp = finder.findRequiredViewAsType(source, R.id.role_ossp, "field 'roleOssp'", TextView.class);
    target.roleSeller = finder.findRequiredViewAsType(source, R.id.role_seller, "field 'roleSeller'", TextView.class);
    target.roleStaff = finder.findRequiredViewAsType(source, R.id.role_staff, "field 'roleStaff'", TextView.class);
    view = finder.findRequiredView(source, R.id.role_ossp_rl, "field 'roleOsspRl' and method 'onViewClicked'");
    target.roleOsspRl = finder.castView(view, R.id.role_ossp_rl, "field 'roleOsspRl'", RelativeLayout.class);
    osspRlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a role is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.role_seller_rl, "field 'roleSellerRl' and method 'onViewClicked'");
    target.roleSellerRl = finder.castView(view, R.id.role_seller_rl, "field 'roleSellerRl'", RelativeLayout.class);
    sellerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.role_staff_rl, "field 'roleStaffRl' and method 'onViewClicked'");
    target.roleStaffRl = finder.castView(view, R.id.role_staff_rl, "field 'roleStaffRl'", RelativeLayout.class);
    staffRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roleTopbar = null;
    target.roleOssp = null;
    target.roleSeller = null;
    target.roleStaff = null;
    target.roleOsspRl = null;
    target.roleSellerRl = null;
    target.roleStaffRl = null;

    // Removing the listeners stops the views from holding references back to the activity.
    osspRlView.setOnClickListener(null);
    osspRlView = null;
    sellerRlView.setOnClickListener(null);
    sellerRlView = null;
    staffRlView.setOnClickListener(null);
    staffRlView = null;

    this.target = null;
  }
}

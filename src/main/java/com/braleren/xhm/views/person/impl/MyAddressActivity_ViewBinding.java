/*
 * Looks up MyAddressActivity's four bound views in the source, stores them in its fields and wires
 * the address_add click to onViewClicked, all within the constructor. unbind clears the fields and
 * the listener, and it can run only once: a second call throws IllegalStateException.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the address_add view so unbind can remove its click listener.
   */
  private View view2131361917;

  public MyAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.addressTopbar = finder.findRequiredViewAsType(source, R.id.address_topbar, "field 'addressTopbar'", TopNaviBar.class);
    target.addressRecyclerview = finder.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'addressRecyclerview'", RecyclerView.class);
    target.addressXrefreshview = finder.findRequiredViewAsType(source, R.id.address_xrefreshview, "field 'addressXrefreshview'", XRefreshView.class);
    View view;
    view = finder.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = finder.castView(view, R.id.address_add, "field 'addressAdd'", LinearLayout.class);
    view2131361917 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so fast taps open the
    // add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressTopbar = null;
    target.addressRecyclerview = null;
    target.addressXrefreshview = null;
    target.addressAdd = null;

    view2131361917.setOnClickListener(null);
    view2131361917 = null;

    // A null target makes any later unbind fail the check at its start.
    this.target = null;
  }
}

/*
 * Binds TaskAddressActivity's annotated fields to views in the layout and removes those bindings
 * later. The constructor looks up each view by id through the Finder, casts it to the field's type
 * and assigns it to the target. It attaches debouncing click listeners to the floor row and the
 * save button, both calling onViewClicked. unbind clears every field and listener, so it can run
 * once per binding.
 */
package com.braleren.xhm.views.xhm.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class TaskAddressActivity_ViewBinding<T extends TaskAddressActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Floor row view, kept so unbind can detach its click listener.
   */
  private View view2131364341;

  /**
   * Save button view, kept so unbind can detach its click listener.
   */
  private View view2131364291;

  public TaskAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with an exception naming the field when the id is absent from
    // the layout, so every bound view must exist.
    target.serviceaddressTopnavibar = finder.findRequiredViewAsType(source, R.id.serviceaddress_topnavibar, "field 'serviceaddressTopnavibar'", TopNaviBar.class);
    target.serviceaddressShopname = finder.findRequiredViewAsType(source, R.id.serviceaddress_shopname, "field 'serviceaddressShopname'", TextView.class);
    target.serviceaddressShopaddr = finder.findRequiredViewAsType(source, R.id.serviceaddress_shopaddr, "field 'serviceaddressShopaddr'", TextView.class);
    target.serviceaddressShopfloor = finder.findRequiredViewAsType(source, R.id.serviceaddress_shopfloor, "field 'serviceaddressShopfloor'", TextView.class);
    // The row is found as a plain View first, so the same reference can be cast for the field,
    // stored for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.serviceaddress_shopfloor_ll, "field 'serviceaddressShopfloorLl' and method 'onViewClicked'");
    target.serviceaddressShopfloorLl = finder.castView(view, R.id.serviceaddress_shopfloor_ll, "field 'serviceaddressShopfloorLl'", LinearLayout.class);
    view2131364341 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, which keeps a
    // double tap from opening the floor picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceaddressDetail = finder.findRequiredViewAsType(source, R.id.serviceaddress_detail, "field 'serviceaddressDetail'", EditText.class);
    view = finder.findRequiredView(source, R.id.service_addr_save, "field 'serviceAddrSave' and method 'onViewClicked'");
    target.serviceAddrSave = finder.castView(view, R.id.service_addr_save, "field 'serviceAddrSave'", TextView.class);
    view2131364291 = view;
    // Save uses the same handler, and onViewClicked tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceaddressTopnavibar = null;
    target.serviceaddressShopname = null;
    target.serviceaddressShopaddr = null;
    target.serviceaddressShopfloor = null;
    target.serviceaddressShopfloorLl = null;
    target.serviceaddressDetail = null;
    target.serviceAddrSave = null;
    target.rootview = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131364341.setOnClickListener(null);
    view2131364341 = null;
    view2131364291.setOnClickListener(null);
    view2131364291 = null;

    this.target = null;
  }
}

/*
 * Fills each view field of ServiceAddressActivity by looking up its id in the source and casting
 * to the field's type, then attaches click listeners to the floor row, shop row and save button
 * that all call onViewClicked. References to those three views are kept so unbind can remove their
 * listeners. unbind nulls every field it set and clears target, so it works once per binding and
 * throws on a second call.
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

// Generated code from Butter Knife. Do not modify!
public class ServiceAddressActivity_ViewBinding<T extends ServiceAddressActivity> implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null and uses that to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Kept, like the next two fields, only so unbind can detach the click listener from this view.
   */
  private View shopfloorLlView;

  private View shopLlView;

  private View saveView;

  public ServiceAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.serviceaddressTopnavibar = finder.findRequiredViewAsType(source, R.id.serviceaddress_topnavibar, "field 'serviceaddressTopnavibar'", TopNaviBar.class);
    target.serviceaddressShopname = finder.findRequiredViewAsType(source, R.id.serviceaddress_shopname, "field 'serviceaddressShopname'", TextView.class);
    target.serviceaddressShopaddr = finder.findRequiredViewAsType(source, R.id.serviceaddress_shopaddr, "field 'serviceaddressShopaddr'", TextView.class);
    target.serviceaddressShopfloor = finder.findRequiredViewAsType(source, R.id.serviceaddress_shopfloor, "field 'serviceaddressShopfloor'", TextView.class);
    target.serviceaddressShop = finder.findRequiredViewAsType(source, R.id.serviceaddress_shop, "field 'serviceaddressShop'", TextView.class);
    target.serviceaddressUsername = finder.findRequiredViewAsType(source, R.id.serviceaddress_username, "field 'serviceaddressUsername'", EditText.class);
    target.serviceaddressUserphone = finder.findRequiredViewAsType(source, R.id.serviceaddress_userphone, "field 'serviceaddressUserphone'", EditText.class);
    // The view is fetched once and then cast, because it serves both as a field and as a click
    // source; the message names both uses.
    view = finder.findRequiredView(source, R.id.serviceaddress_shopfloor_ll, "field 'serviceaddressShopfloorLl' and method 'onViewClicked'");
    target.serviceaddressShopfloorLl = finder.castView(view, R.id.serviceaddress_shopfloor_ll, "field 'serviceaddressShopfloorLl'", LinearLayout.class);
    shopfloorLlView = view;
    // DebouncingOnClickListener collapses quick repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.serviceaddress_shop_ll, "field 'serviceaddressShopLl' and method 'onViewClicked'");
    target.serviceaddressShopLl = finder.castView(view, R.id.serviceaddress_shop_ll, "field 'serviceaddressShopLl'", LinearLayout.class);
    shopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.service_addr_save, "field 'saveBt' and method 'onViewClicked'");
    target.saveBt = finder.castView(view, R.id.service_addr_save, "field 'saveBt'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
  }

  /**
   * Clears every field and listener set by the constructor; a second call finds target null and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceaddressTopnavibar = null;
    target.serviceaddressShopname = null;
    target.serviceaddressShopaddr = null;
    target.serviceaddressShopfloor = null;
    target.serviceaddressShop = null;
    target.serviceaddressUsername = null;
    target.serviceaddressUserphone = null;
    target.serviceaddressShopfloorLl = null;
    target.serviceaddressShopLl = null;
    target.saveBt = null;
    target.rootview = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbind.
    shopfloorLlView.setOnClickListener(null);
    shopfloorLlView = null;
    shopLlView.setOnClickListener(null);
    shopLlView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}

/*
 * Binds AddressEditActivity's annotated views for ButterKnife. The constructor looks up each view
 * by id and assigns it to the matching activity field. For the submit button and the three picker
 * rows it also installs a click listener that forwards to onViewClicked. It keeps those four
 * clickable views so unbind can detach their listeners, then set every bound field and the target
 * to null. The layout must be set before the constructor runs, and unbind may be called only once.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views, so unbind can remove their listeners after it has
   * set the activity's fields to null.
   */
  private View addresseditSubmitView;

  private View perfectinfoShopLlView;

  private View perfectinfoFloorLlView;

  private View perfectinfoSellerLlView;

  /**
   * findRequiredViewAsType and findRequiredView throw an exception that names the field when the
   * id is missing from source or the view has the wrong type, so a layout mismatch shows up at
   * bind time.
   */
  public AddressEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.addresseditTopbar = finder.findRequiredViewAsType(source, R.id.addressedit_topbar, "field 'addresseditTopbar'", TopNaviBar.class);
    target.addresseditUsername = finder.findRequiredViewAsType(source, R.id.addressedit_username, "field 'addresseditUsername'", EditText.class);
    target.addresseditUsernameLl = finder.findRequiredViewAsType(source, R.id.addressedit_username_ll, "field 'addresseditUsernameLl'", LinearLayout.class);
    target.addresseditUserphone = finder.findRequiredViewAsType(source, R.id.addressedit_userphone, "field 'addresseditUserphone'", EditText.class);
    target.addresseditUserphoneLl = finder.findRequiredViewAsType(source, R.id.addressedit_userphone_ll, "field 'addresseditUserphoneLl'", LinearLayout.class);
    target.addresseditArea = finder.findRequiredViewAsType(source, R.id.addressedit_area, "field 'addresseditArea'", TextView.class);
    target.addresseditAreaLl = finder.findRequiredViewAsType(source, R.id.addressedit_area_ll, "field 'addresseditAreaLl'", LinearLayout.class);
    target.addresseditDetail = finder.findRequiredViewAsType(source, R.id.addressedit_detail, "field 'addresseditDetail'", EditText.class);
    target.addresseditDetailLl = finder.findRequiredViewAsType(source, R.id.addressedit_detail_ll, "field 'addresseditDetailLl'", LinearLayout.class);
    // The submit view is looked up once and used both for the field cast and for the listener; the
    // message names both uses.
    view = finder.findRequiredView(source, R.id.addressedit_submit, "field 'addresseditSubmit' and method 'onViewClicked'");
    target.addresseditSubmit = finder.castView(view, R.id.addressedit_submit, "field 'addresseditSubmit'", TextView.class);
    addresseditSubmitView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoShop = finder.findRequiredViewAsType(source, R.id.perfectinfo_shop, "field 'perfectinfoShop'", TextView.class);
    // The three picker rows below follow the same pattern as the submit button and all forward to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl' and method 'onViewClicked'");
    target.perfectinfoShopLl = finder.castView(view, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl'", LinearLayout.class);
    perfectinfoShopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoFloor = finder.findRequiredViewAsType(source, R.id.perfectinfo_floor, "field 'perfectinfoFloor'", TextView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_floor_ll, "field 'perfectinfoFloorLl' and method 'onViewClicked'");
    target.perfectinfoFloorLl = finder.castView(view, R.id.perfectinfo_floor_ll, "field 'perfectinfoFloorLl'", LinearLayout.class);
    perfectinfoFloorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoSeller = finder.findRequiredViewAsType(source, R.id.perfectinfo_seller, "field 'perfectinfoSeller'", TextView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_seller_ll, "field 'perfectinfoSellerLl' and method 'onViewClicked'");
    target.perfectinfoSellerLl = finder.castView(view, R.id.perfectinfo_seller_ll, "field 'perfectinfoSellerLl'", LinearLayout.class);
    perfectinfoSellerLlView = view;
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
    // A second unbind throws because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the activity from holding views after it is torn down.
    target.addresseditTopbar = null;
    target.addresseditUsername = null;
    target.addresseditUsernameLl = null;
    target.addresseditUserphone = null;
    target.addresseditUserphoneLl = null;
    target.addresseditArea = null;
    target.addresseditAreaLl = null;
    target.addresseditDetail = null;
    target.addresseditDetailLl = null;
    target.addresseditSubmit = null;
    target.perfectinfoShop = null;
    target.perfectinfoShopLl = null;
    target.perfectinfoFloor = null;
    target.perfectinfoFloorLl = null;
    target.perfectinfoSeller = null;
    target.perfectinfoSellerLl = null;

    // Removing the listeners stops the held views from calling onViewClicked on an activity that
    // has been torn down.
    addresseditSubmitView.setOnClickListener(null);
    addresseditSubmitView = null;
    perfectinfoShopLlView.setOnClickListener(null);
    perfectinfoShopLlView = null;
    perfectinfoFloorLlView.setOnClickListener(null);
    perfectinfoFloorLlView = null;
    perfectinfoSellerLlView.setOnClickListener(null);
    perfectinfoSellerLlView = null;

    // Setting target to null releases the activity and marks the binding as cleared.
    this.target = null;
  }
}

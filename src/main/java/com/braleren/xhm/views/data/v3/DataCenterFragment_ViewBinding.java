/*
 * Wires a DataCenterFragment's widgets from a layout source into its fields through ButterKnife's
 * Finder, and sends clicks on the store-name row to the fragment's onViewClicked. The constructor
 * does every lookup at once, and unbind later reverses it. The two must be kept in step whenever a
 * field is added or removed.
 */
package com.braleren.xhm.views.data.v3;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.ViewPagerFixed;

public class DataCenterFragment_ViewBinding<T extends DataCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.storeNameLayout because unbind nulls the fragment's field first and
   * still needs this view to detach its listener.
   */
  private View storeNameLayoutView;

  public DataCenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTablayout = finder.findRequiredViewAsType(source, R.id.data_center_tablayout, "field 'mTablayout'", TabLayout.class);
    target.viewPagerFixed = finder.findRequiredViewAsType(source, R.id.data_viewpager, "field 'viewPagerFixed'", ViewPagerFixed.class);
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    View view;
    // findRequiredView throws an exception naming this description when the id is absent, so every
    // id here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.store_name_layout, "field 'storeNameLayout' and method 'onViewClicked'");
    target.storeNameLayout = finder.castView(view, R.id.store_name_layout, "field 'storeNameLayout'", LinearLayout.class);
    storeNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.showDownImg = finder.findRequiredViewAsType(source, R.id.img_data_shop_down, "field 'showDownImg'", ImageView.class);
    target.data_layout = finder.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
    target.error_layout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.error_retry = finder.findRequiredViewAsType(source, R.id.error_retry, "field 'error_retry'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.viewPagerFixed = null;
    target.topbar = null;
    target.storeNameLayout = null;
    target.storeName = null;
    target.showDownImg = null;
    target.data_layout = null;
    target.error_layout = null;
    target.error_retry = null;

    // Removing the listener drops the anonymous class, which holds the fragment, so the view no
    // longer keeps the fragment reachable.
    storeNameLayoutView.setOnClickListener(null);
    storeNameLayoutView = null;

    this.target = null;
  }
}

/*
 * Assigns MallOrderIndexFragment's tab layout and view pager from a source, checking that each is
 * present and of the right type. unbind nulls both fields and the target, so a second unbind
 * throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallOrderIndexFragment_ViewBinding<T extends MallOrderIndexFragment> implements Unbinder {
  protected T target;

  public MallOrderIndexFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No listeners were attached here, so the tab and page listeners set in the fragment remain on
    // those views.
    target.tabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}

/*
 * Fills the tabLayout and viewPager fields of a MultipleRoleFragment from its inflated view, and
 * unbind nulls them. Each lookup must find its view with the expected type.
 */
package com.braleren.xhm.views.data.impl;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.ViewPagerFixed;

public class MultipleRoleFragment_ViewBinding<T extends MultipleRoleFragment> implements Unbinder {
  protected T target;

  public MultipleRoleFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.role_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.task_data_viewpager, "field 'viewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once, since it clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // Nulling the fields and this reference keeps the destroyed view tree from being held.
    this.target = null;
  }
}

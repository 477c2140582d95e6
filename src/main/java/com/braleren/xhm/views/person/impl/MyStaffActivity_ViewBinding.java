/*
 * Looks up the four views that MyStaffActivity needs in source by resource ID and assigns them to
 * its fields. unbind sets those fields back to null and can run only once per binding.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MyStaffActivity_ViewBinding<T extends MyStaffActivity> implements Unbinder {
  protected T target;

  public MyStaffActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.staff_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xRefreshview = finder.findRequiredViewAsType(source, R.id.staff_xrefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.is_empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recyclerview = null;
    target.xRefreshview = null;
    target.empty = null;

    this.target = null;
  }
}

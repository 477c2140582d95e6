/*
 * When constructed, it fills the activity's title bar, search box and list fields from the layout,
 * and unbind sets them back to null. Each lookup is required: a missing view or one of another
 * type makes findRequiredViewAsType fail, and the field name in the message shows which field it
 * was.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class SelectBrandActivity_ViewBinding<T extends SelectBrandActivity> implements Unbinder {
  protected T target;

  public SelectBrandActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.sellerlist_topnavibar, "field 'topNaviBar'", TopNaviBar.class);
    target.searchEt = finder.findRequiredViewAsType(source, R.id.sellerlist_search, "field 'searchEt'", IconCenterEditText.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once: target is nulled at the end, so a second call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.searchEt = null;
    target.recyclerview = null;

    this.target = null;
  }
}

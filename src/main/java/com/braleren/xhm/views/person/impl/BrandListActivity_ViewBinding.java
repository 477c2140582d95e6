/*
 * Assigns the top bar and the recycler view found by id to the activity's fields; unbind clears
 * both and drops the target.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class BrandListActivity_ViewBinding<T extends BrandListActivity> implements Unbinder {
  protected T target;

  public BrandListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    // The layout id is recyclerview_brand, while the field name is recyclerview.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview_brand, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recyclerview = null;

    this.target = null;
  }
}

/*
 * Looks up the activity's top bar, list, refresh layout and state container by resource id and
 * writes them into its fields. unbind() sets all four back to null and drops the target.
 */
package com.braleren.xhm.views.buy.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyInfoActivity_ViewBinding<T extends BuyInfoActivity> implements Unbinder {
  protected T target;

  public BuyInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // quoted field in the error.
    target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopNaviBar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llZw = finder.findRequiredViewAsType(source, R.id.ll_zw, "field 'llZw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.llZw = null;

    this.target = null;
  }
}

/*
 * Assigns a DiscountGoodsActivity's top bar, RecyclerView, XRefreshView and root layout from
 * source by resource ID when constructed, and the Finder fails on a missing or mistyped view.
 * unbind nulls all four fields and then its own target, so calling it twice throws.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class DiscountGoodsActivity_ViewBinding<T extends DiscountGoodsActivity> implements Unbinder {
  protected T target;

  public DiscountGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goodslistTopbar = finder.findRequiredViewAsType(source, R.id.goodslist_topbar, "field 'goodslistTopbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.goodslist_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.goodslistRootview = finder.findRequiredViewAsType(source, R.id.goodslist_rootview, "field 'goodslistRootview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodslistTopbar = null;
    target.recyclerview = null;
    // The activity's goods list callback checks for this null before touching the refresh view.
    target.xrefreshview = null;
    target.goodslistRootview = null;

    this.target = null;
  }
}

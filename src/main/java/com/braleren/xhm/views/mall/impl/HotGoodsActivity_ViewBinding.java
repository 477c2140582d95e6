/*
 * Connects the hot goods screen's four layout views to the matching HotGoodsActivity fields. The
 * constructor looks them up by id, and unbind sets them back to null.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class HotGoodsActivity_ViewBinding<T extends HotGoodsActivity> implements Unbinder {
  protected T target;

  public HotGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears only in that error.
    target.goodslistTopbar = finder.findRequiredViewAsType(source, R.id.goodslist_topbar, "field 'goodslistTopbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.goodslist_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.goodslistRootview = finder.findRequiredViewAsType(source, R.id.goodslist_rootview, "field 'goodslistRootview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target left behind by an earlier unbind makes a second call fail instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.goodslistTopbar = null;
    target.recyclerview = null;
    target.xrefreshview = null;
    target.goodslistRootview = null;

    // Clearing the reference marks these bindings as released.
    this.target = null;
  }
}

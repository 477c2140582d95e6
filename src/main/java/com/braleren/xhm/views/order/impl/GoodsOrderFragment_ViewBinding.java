/*
 * Binds the goods order list fragment's five views (list, refresh container, empty-state text,
 * radio group and app bar) to fields of target, by id inside source. No listeners are attached, so
 * unbind only nulls the five fields and then marks the binding cleared. Each lookup throws if its
 * id is missing or the view has the wrong type, and any fields assigned before the failure stay
 * set.
 */
package com.braleren.xhm.views.order.impl;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;

public class GoodsOrderFragment_ViewBinding<T extends GoodsOrderFragment> implements Unbinder {
  protected T target;

  public GoodsOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.goods_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.goods_order_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.empty = finder.findRequiredViewAsType(source, 2131362510, "field 'empty'", TextView.class);
    // The radio group's id comes from another package's R class, so the layout's group must carry
    // exactly that id for the lookup to succeed.
    target.radio = finder.findRequiredViewAsType(source, per.goweii.burred.R.id.radio, "field 'radio'", AnomalyRadioGroup.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.index_app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerview = null;
    target.xrefreshview = null;
    target.empty = null;
    target.radio = null;
    target.appBarLayout = null;

    this.target = null;
  }
}

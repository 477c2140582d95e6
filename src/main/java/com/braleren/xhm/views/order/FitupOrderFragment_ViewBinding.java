/*
 * Fills the five view fields of FitupOrderFragment from its layout and clears them again on
 * unbind. The constructor looks each view up by id through the Finder, which fails when a view is
 * missing or has the wrong type. unbind nulls the same fields and drops the target.
 */
package com.braleren.xhm.views.order;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;

public class FitupOrderFragment_ViewBinding<T extends FitupOrderFragment> implements Unbinder {
  protected T target;

  public FitupOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.goods_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.goods_order_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.radio = finder.findRequiredViewAsType(source, R.id.radio, "field 'radio'", AnomalyRadioGroup.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.index_app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.xrefreshview = null;
    target.empty = null;
    target.radio = null;
    target.appBarLayout = null;

    this.target = null;
  }
}

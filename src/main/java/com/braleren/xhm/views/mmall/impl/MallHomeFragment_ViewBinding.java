/*
 * Looks up MallHomeFragment's view fields by id and sends clicks on the store and search views to
 * onViewClicked, and unbind undoes all of it. The two clickable views are kept in fields so that
 * their listeners can be removed on unbind.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallHomeFragment_ViewBinding<T extends MallHomeFragment> implements Unbinder {
  protected T target;

  private View view2131365246;

  private View view2131365238;

  public MallHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so the layout must keep each of these ids.
    target.rlTop = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    View view;
    view = finder.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    target.viewStore = view;
    view2131365246 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivStoreIcon = finder.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onViewClicked'");
    target.viewSearch = view;
    view2131365238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_zw = finder.findRequiredViewAsType(source, R.id.ll_zw, "field 'll_zw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.viewStore = null;
    target.tvStoreName = null;
    target.ivStoreIcon = null;
    target.viewSearch = null;
    target.ivSearch = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_zw = null;

    // Detaching the listeners stops these views from holding a reference back to the fragment.
    view2131365246.setOnClickListener(null);
    view2131365246 = null;
    view2131365238.setOnClickListener(null);
    view2131365238 = null;

    this.target = null;
  }
}

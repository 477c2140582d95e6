/*
 * Binds the mall fragment's views from a layout source into the fragment's fields, and clears them
 * again, as a Butter Knife unbinder. The constructor looks up each view by resource id through the
 * Finder and stores it in the target. unbind then nulls those same fields and drops the target, so
 * each binding can be undone only once.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required and typed: the Finder matches the id against the given view class,
   * and the quoted field name is the label it uses when reporting a failed lookup.
   */
  public MallFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.xhmToplayout = finder.findRequiredViewAsType(source, R.id.xhm_toplayout, "field 'xhmToplayout'", RelativeLayout.class);
    target.mallRecyclerview = finder.findRequiredViewAsType(source, R.id.mall_recyclerview, "field 'mallRecyclerview'", RecyclerView.class);
    target.mallXrefresh = finder.findRequiredViewAsType(source, R.id.mall_xrefresh, "field 'mallXrefresh'", XRefreshView.class);
    target.xScrollView = finder.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mallShopcart = finder.findRequiredViewAsType(source, R.id.mall_shopcart, "field 'mallShopcart'", ImageView.class);
    // The view with id xhm_search goes into searchTv, which is a different field from the search
    // view bound above.
    target.searchTv = finder.findRequiredViewAsType(source, R.id.xhm_search, "field 'searchTv'", TextView.class);
    target.ivNews = finder.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.search = null;
    target.xhmToplayout = null;
    target.mallRecyclerview = null;
    target.mallXrefresh = null;
    target.xScrollView = null;
    target.progress = null;
    target.mallShopcart = null;
    target.searchTv = null;
    target.ivNews = null;
    target.empty = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}

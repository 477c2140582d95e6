/*
 * Connects TopListFragment's view fields to views found by id in the source and routes
 * store_layout clicks to onViewClicked. The constructor does every lookup at once. unbind reverses
 * them by nulling the fields and the click listener, and can run only once.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class TopListFragment_ViewBinding<T extends TopListFragment> implements Unbinder {
  protected T target;

  private View storeLayoutView;

  public TopListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.store_layout, "field 'storeLayout' and method 'onViewClicked'");
    target.storeLayout = finder.castView(view, R.id.store_layout, "field 'storeLayout'", RelativeLayout.class);
    storeLayoutView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.totalBrand = finder.findRequiredViewAsType(source, R.id.total_brand, "field 'totalBrand'", TextView.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.top_list_content,"field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.storeLayout = null;
    target.storeName = null;
    target.totalBrand = null;
    target.contentLayout = null;

    // storeLayoutView is kept only so the listener can be detached here.
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;

    this.target = null;
  }
}

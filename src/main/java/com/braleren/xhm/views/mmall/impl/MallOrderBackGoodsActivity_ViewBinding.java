/*
 * Connects MallOrderBackGoodsActivity's top bar, submit button and list to views found in a
 * source, and releases them on unbind. The constructor fills the target's fields and keeps the
 * submit view so that unbind can remove its click listener. Each binding can be unbound once.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MallOrderBackGoodsActivity_ViewBinding<T extends MallOrderBackGoodsActivity> implements Unbinder {
  protected T target;

  private View view7f0a0d05;

  public MallOrderBackGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topNaviBar'", TopNaviBar.class);
    // A single lookup serves the tvSubmit field and both click handlers. The description string
    // only appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit', method 'onViewClicked', and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0a0d05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both onViewClicked overloads run on each accepted click, the one that takes the view
        // first.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.tvSubmit = null;
    target.recyclerView = null;

    view7f0a0d05.setOnClickListener(null);
    view7f0a0d05 = null;

    this.target = null;
  }
}

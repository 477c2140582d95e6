/*
 * Wires CategoryBrandListActivity's annotated view fields and its back-button click to views found
 * in a source, and undoes both on unbind. The constructor looks up each required view, casting it
 * where the field needs a type. It keeps the tvNavLeft view so that its listener can be removed
 * later.
 */
package com.braleren.xhm.views.data.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class CategoryBrandListActivity_ViewBinding<T extends CategoryBrandListActivity> implements Unbinder {
  protected T target;

  private View tvNavLeftView;

  public CategoryBrandListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view stops binding with the quoted description naming the field and method.
    view = finder.findRequiredView(source, R.id.tvNavLeft, "field 'tvNavLeft' and method 'onViewClicked'");
    target.tvNavLeft = finder.castView(view, R.id.tvNavLeft, "field 'tvNavLeft'", TextView.class);
    tvNavLeftView = view;
    // Debounced, so taps in quick succession don't each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.storeNameTv = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameTv'", TextView.class);
    target.topnaviLine = finder.findRequiredView(source, R.id.topnavi_line, "field 'topnaviLine'");
    target.tableview = finder.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNavLeft = null;
    target.tvNavTitle = null;
    target.storeNameTv = null;
    target.topnaviLine = null;
    target.tableview = null;

    // Uses the saved view because target.tvNavLeft has just been nulled.
    tvNavLeftView.setOnClickListener(null);
    tvNavLeftView = null;

    this.target = null;
  }
}

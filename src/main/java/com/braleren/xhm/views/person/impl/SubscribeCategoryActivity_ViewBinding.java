/*
 * Connects the category-subscription screen's top bar, three level RecyclerViews, bottom bar and
 * submit button to the activity's fields. It also routes debounced submit clicks to onViewClicked.
 * The constructor finds each required view by id through the Finder, and the submit view is kept
 * here for later cleanup. unbind nulls every bound field, removes the submit listener and clears
 * target, so it can run only once.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class SubscribeCategoryActivity_ViewBinding<T extends SubscribeCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can remove its click listener.
   */
  private View view2131364656;

  public SubscribeCategoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.bigCategoryRv = finder.findRequiredViewAsType(source, R.id.big_category_rv, "field 'bigCategoryRv'", RecyclerView.class);
    target.midCategoryRv = finder.findRequiredViewAsType(source, R.id.mid_category_rv, "field 'midCategoryRv'", RecyclerView.class);
    target.smallCategoryRv = finder.findRequiredViewAsType(source, R.id.small_category_rv, "field 'smallCategoryRv'", RecyclerView.class);
    // The submit view is found once and used for both the typed field and the listener.
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = finder.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    view2131364656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.bigCategoryRv = null;
    target.midCategoryRv = null;
    target.smallCategoryRv = null;
    target.submitBt = null;
    target.bottomLl = null;

    view2131364656.setOnClickListener(null);
    view2131364656 = null;

    this.target = null;
  }
}

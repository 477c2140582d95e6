/*
 * Fills FeedbackListActivity's annotated view fields from the source through a ButterKnife Finder
 * and ties the add_feedback view to onViewClicked. unbind undoes this by nulling every field and
 * the click listener.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class FeedbackListActivity_ViewBinding<T extends FeedbackListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add_feedback view so unbind can remove its click listener.
   */
  private View view2131361909;

  public FeedbackListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, 2131364852, "field 'topbar'", TopNaviBar.class);
    // Throws when the view is missing; the message names both the field and the click method that
    // rely on it.
    view = finder.findRequiredView(source, R.id.add_feedback, "field 'addFeedback' and method 'onViewClicked'");
    target.addFeedback = finder.castView(view, R.id.add_feedback, "field 'addFeedback'", TextView.class);
    view2131361909 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap starts only one
    // FeedbackActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.empty = finder.findRequiredViewAsType(source, 2131362510, "field 'empty'", TextView.class);
    target.bottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, 2131364081, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, 2131365299, "field 'xrefreshview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.addFeedback = null;
    target.empty = null;
    target.bottomLl = null;
    target.recyclerview = null;
    target.xrefreshview = null;

    view2131361909.setOnClickListener(null);
    view2131361909 = null;

    this.target = null;
  }
}

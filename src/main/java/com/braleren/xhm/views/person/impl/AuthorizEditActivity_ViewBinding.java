/*
 * Finds AuthorizEditActivity's bound views by id in source and assigns them to its fields, and
 * wires the submit view's click to onViewClicked. unbind clears the fields and detaches that
 * listener.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class AuthorizEditActivity_ViewBinding<T extends AuthorizEditActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the submit view so unbind can detach its click listener.
   */
  private View view2131364655;

  public AuthorizEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    // Looked up once and used both for the submitAuth field and for the click listener.
    view = finder.findRequiredView(source, R.id.submit_auth, "field 'submitAuth' and method 'onViewClicked'");
    target.submitAuth = finder.castView(view, R.id.submit_auth, "field 'submitAuth'", TextView.class);
    view2131364655 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another one at once, so
    // a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.recyclerview = null;
    target.submitAuth = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131364655.setOnClickListener(null);
    view2131364655 = null;

    this.target = null;
  }
}

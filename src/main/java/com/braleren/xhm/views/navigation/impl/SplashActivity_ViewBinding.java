/*
 * Binds SplashActivity's view pager and skip text, and sends clicks on the skip view to
 * onViewClicked through a debouncing listener, which drops quick repeat taps. The skip view is
 * also kept here so that unbind can detach its listener before it nulls the target's fields and
 * the target.
 */
package com.braleren.xhm.views.navigation.impl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener from this same view.
   */
  private View viewSplashSkip;

  public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.splashVp = finder.findRequiredViewAsType(source, R.id.splash_vp, "field 'splashVp'", ViewPager.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.splash_skip, "field 'splashSkip' and method 'onViewClicked'");
    target.splashSkip = finder.castView(view, R.id.splash_skip, "field 'splashSkip'", TextView.class);
    viewSplashSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashVp = null;
    target.splashSkip = null;

    // Detaching the listener stops a late click from reaching the target after its fields are
    // null.
    viewSplashSkip.setOnClickListener(null);
    viewSplashSkip = null;

    this.target = null;
  }
}

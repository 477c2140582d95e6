/*
 * Fills NavigationActivity's message text, tab strip and content frame fields by id when it is
 * built, and nulls them again in unbind. There are no click listeners, so there is nothing else to
 * detach. Each lookup is required, so a missing id or a wrong view type throws during
 * construction.
 */
package com.braleren.xhm.views.navigation.impl;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {
  protected T target;

  public NavigationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", PageNavigationView.class);
    target.fgContent = finder.findRequiredViewAsType(source, R.id.fgContent, "field 'fgContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.message = null;
    target.tablayout = null;
    target.fgContent = null;

    this.target = null;
  }
}

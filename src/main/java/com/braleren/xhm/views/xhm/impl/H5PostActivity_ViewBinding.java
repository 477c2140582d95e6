/*
 * Fills the navigation bar and content container fields of an H5PostActivity from the source
 * through the Finder and fails if either is missing. unbind clears both fields.
 */
package com.braleren.xhm.views.xhm.impl;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.MyWebNaviBar;

public class H5PostActivity_ViewBinding<T extends H5PostActivity> implements Unbinder {
  protected T target;

  public H5PostActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMWNaviBar = finder.findRequiredViewAsType(source, R.id.h5_topbar, "field 'mMWNaviBar'", MyWebNaviBar.class);
    target.h5Content = finder.findRequiredViewAsType(source, R.id.h5_content, "field 'h5Content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMWNaviBar = null;
    target.h5Content = null;

    this.target = null;
  }
}

/*
 * When constructed, it fills the activity's title bar and list fields from the layout, and unbind
 * clears them again. findRequiredViewAsType fails if a view with that id is missing or has the
 * wrong type, so a layout change shows up at bind time.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class PersonalTypeActivity_ViewBinding<T extends PersonalTypeActivity> implements Unbinder {
  protected T target;

  public PersonalTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topnavibar = finder.findRequiredViewAsType(source, R.id.topnavibar, "field 'topnavibar'", TopNaviBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topnavibar = null;
    target.recyclerview = null;

    this.target = null;
  }
}

/*
 * Writes MallTypeChildFragment's right-hand recycler view from source into the target when
 * constructed, and clears that field and the target on unbind.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

// Generated code from Butter Knife. Do not modify!
public class MallTypeChildFragment_ViewBinding<T extends MallTypeChildFragment> implements Unbinder {
  protected T target;

  public MallTypeChildFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if recycler_right is absent or isn't a RecyclerView.
    target.recyclerRight = finder.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerRight = null;

    this.target = null;
  }
}

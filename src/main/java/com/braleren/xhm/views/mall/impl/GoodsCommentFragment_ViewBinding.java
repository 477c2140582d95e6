/*
 * Butter Knife binding that finds the RecyclerView with id goodscomment_recyclerView in the source
 * at construction, assigns it to the target's recyclerview field, and on unbind clears that field
 * and its own target.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsCommentFragment_ViewBinding<T extends GoodsCommentFragment> implements Unbinder {
  protected T target;

  public GoodsCommentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerview = finder.findRequiredViewAsType(source, R.id.goodscomment_recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;

    this.target = null;
  }
}

/*
 * Binds MallActivity's single container field on construction and nulls it in unbind; no listeners
 * are involved.
 */
package com.braleren.xhm.views.xhm.impl;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

// Generated code from Butter Knife. Do not modify!
public class MallActivity_ViewBinding<T extends MallActivity> implements Unbinder {
  protected T target;

  public MallActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mallContent = finder.findRequiredViewAsType(source, R.id.mall_content, "field 'mallContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mallContent = null;

    this.target = null;
  }
}

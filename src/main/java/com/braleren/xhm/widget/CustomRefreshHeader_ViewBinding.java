/*
 * The constructor fills the target's title (TextView) and icon (ImageView) from R.id.title and
 * R.id.icon via findRequiredViewAsType, which fails on a missing or mistyped view. unbind nulls
 * both fields and drops the target, so calling it twice throws IllegalStateException.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class CustomRefreshHeader_ViewBinding<T extends CustomRefreshHeader> implements Unbinder {
  protected T target;

  public CustomRefreshHeader_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;

    this.target = null;
  }
}

/*
 * The constructor looks up R.id.icon in source through the Finder and stores it as the target's
 * ImageView icon, failing on a missing or mistyped view. unbind clears the field and the target,
 * so a second unbind throws.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class CustomRefreshFooter_ViewBinding<T extends CustomRefreshFooter> implements Unbinder {
  protected T target;

  public CustomRefreshFooter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;

    this.target = null;
  }
}

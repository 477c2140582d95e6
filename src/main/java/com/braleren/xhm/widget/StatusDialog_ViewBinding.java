/*
 * Fills the dialog's three view fields by id from the given source when constructed, and sets them
 * back to null on unbind.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class StatusDialog_ViewBinding<T extends StatusDialog> implements Unbinder {
  protected T target;

  public StatusDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the string
    // names the field in that error.
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.toastIcon = finder.findRequiredViewAsType(source, R.id.toast_icon, "field 'toastIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.btn = null;
    target.toastIcon = null;

    // Clearing target makes a second unbind hit the IllegalStateException above.
    this.target = null;
  }
}

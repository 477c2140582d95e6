/*
 * Assigns BarCodeDialog's three view fields from the given source when constructed, and unbind()
 * sets them back to null.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.braleren.xhm.R;

public class BarCodeDialog_ViewBinding<T extends BarCodeDialog> implements Unbinder {
  protected T target;

  public BarCodeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.toast_close_icon, "field 'mIvClose'", ImageView.class);
    target.toastIcon = finder.findRequiredViewAsType(source, R.id.bar_img, "field 'toastIcon'", RoundedImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind() fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.toastIcon = null;
    target.titleTv = null;

    this.target = null;
  }
}

/*
 * ButterKnife binding for FeedbackDialog: it looks up the five annotated views in source, writes
 * them into the dialog's fields, and nulls them again in unbind.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;

public class FeedbackDialog_ViewBinding<T extends FeedbackDialog> implements Unbinder {
  protected T target;

  public FeedbackDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.save_to_local = finder.findRequiredViewAsType(source, R.id.save_to_local, "field 'save_to_local'", TextView.class);
    target.copy_wx_num = finder.findRequiredViewAsType(source, R.id.copy_wx_num, "field 'copy_wx_num'", TextView.class);
    target.qrcode = finder.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", SimpleDraweeView.class);
    target.close = finder.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tips = null;
    target.save_to_local = null;
    target.copy_wx_num = null;
    target.qrcode = null;
    target.close = null;

    this.target = null;
  }
}

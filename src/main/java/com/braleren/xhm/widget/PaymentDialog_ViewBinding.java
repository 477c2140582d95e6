/*
 * Fills each view field of a PaymentDialog by id in the constructor and clears them all in unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and the field name in
 * each call is used in that error message. Each binding can be unbound only once.
 */
package com.braleren.xhm.widget;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PaymentDialog_ViewBinding<T extends PaymentDialog> implements Unbinder {
  protected T target;

  public PaymentDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.paymentOrderNum = finder.findRequiredViewAsType(source, R.id.payment_order_num, "field 'paymentOrderNum'", EditText.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMsg = finder.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.paymentOrderNum = null;
    target.mIvClose = null;
    target.tvTitle = null;
    target.tvMsg = null;

    // Dropping the reference lets the dialog be collected and marks this binding as used.
    this.target = null;
  }
}

/*
 * Fills AuthingDialog's view fields by id lookups in the bound source, and nulls them on unbind.
 * It runs from AuthingDialog.onCreate after dialog_authing has been inflated.
 */
package com.braleren.xhm.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class AuthingDialog_ViewBinding<T extends AuthingDialog> implements Unbinder {
  protected T target;

  public AuthingDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another class; the quoted string
    // names the field in that error.
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.notNoticeAgainLl = finder.findRequiredViewAsType(source, R.id.not_notice_again_ll, "field 'notNoticeAgainLl'", RelativeLayout.class);
    // title_layout must exist in the layout, because AuthingDialog.hideTitle uses it.
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.notNoticeAgainCb = finder.findRequiredViewAsType(source, R.id.not_notice_again_cb, "field 'notNoticeAgainCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.mIvClose = null;
    target.tvTitle = null;
    target.notNoticeAgainLl = null;
    target.title_layout = null;
    target.notNoticeAgainCb = null;

    // Releasing the dialog reference marks these bindings as cleared.
    this.target = null;
  }
}

/*
 * Fills ApproveDialog's package-visible view fields by looking up each id in the bound source, and
 * clears them again on unbind. ApproveDialog.onCreate reaches this class through ButterKnife.bind,
 * after setContentView, so the lookups find the inflated dialog_approve views.
 */
package com.braleren.xhm.widget;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class ApproveDialog_ViewBinding<T extends ApproveDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the target so that unbind can clear the same fields later.
   */
  public ApproveDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error.
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Uses the per.goweii.burred R id, the same one declared on ApproveDialog.radio.
    target.radio = finder.findRequiredViewAsType(source, per.goweii.burred.R.id.radio, "field 'radio'", RadioGroup.class);
    target.remarkEt = finder.findRequiredViewAsType(source, R.id.remark, "field 'remarkEt'", EditText.class);
    target.approveLayout = finder.findRequiredViewAsType(source, R.id.approve_layout, "field 'approveLayout'", LinearLayout.class);
    target.checkbox_layout = finder.findRequiredViewAsType(source, R.id.checkbox_layout, "field 'checkbox_layout'", LinearLayout.class);
    target.approveDataImg = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'approveDataImg'", ImageView.class);
    target.notNoticeAgainLl = finder.findRequiredViewAsType(source, R.id.not_notice_again_ll, "field 'notNoticeAgainLl'", RelativeLayout.class);
    target.notNoticeAgainCb = finder.findRequiredViewAsType(source, R.id.not_notice_again_cb, "field 'notNoticeAgainCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.mIvClose = null;
    target.tvTitle = null;
    target.radio = null;
    target.remarkEt = null;
    target.approveLayout = null;
    target.checkbox_layout = null;
    target.approveDataImg = null;
    target.notNoticeAgainLl = null;
    target.notNoticeAgainCb = null;

    // Dropping the reference marks these bindings as cleared and releases the dialog.
    this.target = null;
  }
}

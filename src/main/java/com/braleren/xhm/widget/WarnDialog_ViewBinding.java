/*
 * Copies the dialog's twelve bound views into its fields and clears them again. The constructor
 * looks up each view by id in the source through Finder.findRequiredViewAsType, which throws when
 * a view is missing or of another type. unbind() sets the same fields to null and then drops the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.braleren.xhm.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class WarnDialog_ViewBinding<T extends WarnDialog> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings were already
   * released.
   */
  protected T target;

  public WarnDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is absent or the view has a
    // different class.
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", NoEmojiEditText.class);
    target.notNoticeAgainLl = finder.findRequiredViewAsType(source, R.id.not_notice_again_ll, "field 'notNoticeAgainLl'", RelativeLayout.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.notNoticeAgainCb = finder.findRequiredViewAsType(source, R.id.not_notice_again_cb, "field 'notNoticeAgainCb'", CheckBox.class);
    target.time_cb = finder.findRequiredViewAsType(source, R.id.time_cb, "field 'time_cb'", CheckBox.class);
    target.target_cb = finder.findRequiredViewAsType(source, R.id.target_cb, "field 'target_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.mIvClose = null;
    target.tvTitle = null;
    target.remark = null;
    target.notNoticeAgainLl = null;
    target.title_layout = null;
    target.notNoticeAgainCb = null;
    target.time_cb = null;
    target.target_cb = null;

    // Clearing the target last lets the guard above reject any later call.
    this.target = null;
  }
}

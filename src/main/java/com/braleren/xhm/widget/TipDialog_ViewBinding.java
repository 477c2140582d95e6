/*
 * Fills the same thirteen view fields on a TipDialog that TipDialog1's binding fills, from the
 * same view ids, and clears them again on unbind. Every lookup is a required one, so a layout
 * missing any of these ids or holding a view of another type fails with an error that names the
 * field. TipDialog must declare each field with a type that accepts the view found.
 */
package com.braleren.xhm.widget;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class TipDialog_ViewBinding<T extends TipDialog> implements Unbinder {
  protected T target;

  /**
   * Runs inside ButterKnife.bind, after the target's content view is set; the quoted names appear
   * only in the error raised for a missing or mistyped view.
   */
  public TipDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.statusIcon = finder.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", NoEmojiEditText.class);
    target.secondRemark = finder.findRequiredViewAsType(source, R.id.second_remark, "field 'secondRemark'", EditText.class);
    target.notNoticeAgainLl = finder.findRequiredViewAsType(source, R.id.not_notice_again_ll, "field 'notNoticeAgainLl'", RelativeLayout.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.notNoticeAgainCb = finder.findRequiredViewAsType(source, R.id.not_notice_again_cb, "field 'notNoticeAgainCb'", CheckBox.class);
  }

  /**
   * Allowed once: it nulls all thirteen fields and the target, and a repeat call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.tvDesc = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.mIvClose = null;
    target.statusIcon = null;
    target.tvTitle = null;
    target.remark = null;
    target.secondRemark = null;
    target.notNoticeAgainLl = null;
    target.title_layout = null;
    target.notNoticeAgainCb = null;

    this.target = null;
  }
}

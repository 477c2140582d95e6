/*
 * Fills the eight view fields of a NoticeDialog by looking up each id in the given source through
 * the Finder, and clears them again on unbind. It writes the fields directly, so it has to sit in
 * the same package as NoticeDialog with fields that are not private. unbind can run only once,
 * since it drops its target reference at the end.
 */
package com.braleren.xhm.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeDialog_ViewBinding<T extends NoticeDialog> implements Unbinder {
  protected T target;

  public NoticeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view is not of the given class; the quoted field name labels that error.
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.notNoticeAgainLl = finder.findRequiredViewAsType(source, R.id.not_notice_again_ll, "field 'notNoticeAgainLl'", RelativeLayout.class);
    target.notNoticeAgainCb = finder.findRequiredViewAsType(source, R.id.not_notice_again_cb, "field 'notNoticeAgainCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.mIvClose = null;
    target.tvTitle = null;
    target.notNoticeAgainLl = null;
    target.notNoticeAgainCb = null;

    this.target = null;
  }
}

/*
 * Fills the twelve view fields of a SubscribeDialog from a view source and clears them again on
 * unbind. The constructor looks up each view by id through the Finder and casts it to the field's
 * type, failing if a required view is absent. unbind then nulls every field and the target
 * reference.
 */
package com.braleren.xhm.widget;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class SubscribeDialog_ViewBinding<T extends SubscribeDialog> implements Unbinder {
  protected T target;

  /**
   * Writes directly into the target's package-private fields, which is why those fields in
   * SubscribeDialog are not private. The quoted string names the field in any lookup error.
   */
  public SubscribeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.mIvClose = finder.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.radio = finder.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.important_brand = finder.findRequiredViewAsType(source, R.id.important_brand, "field 'important_brand'", RadioButton.class);
    target.new_brand = finder.findRequiredViewAsType(source, R.id.new_brand, "field 'new_brand'", RadioButton.class);
    target.old_brand = finder.findRequiredViewAsType(source, R.id.old_brand, "field 'old_brand'", RadioButton.class);
    target.notNoticeAgainLl = finder.findRequiredViewAsType(source, R.id.not_notice_again_ll, "field 'notNoticeAgainLl'", RelativeLayout.class);
    target.notNoticeAgainCb = finder.findRequiredViewAsType(source, R.id.not_notice_again_cb, "field 'notNoticeAgainCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.mIvClose = null;
    target.tvTitle = null;
    target.radio = null;
    target.important_brand = null;
    target.new_brand = null;
    target.old_brand = null;
    target.notNoticeAgainLl = null;
    target.notNoticeAgainCb = null;

    // Clearing target marks this binding as used, which the null check above relies on.
    this.target = null;
  }
}

/*
 * Fills a ReceiveExamineViewHolder with nine views from source. These are the two icon and label
 * pairs for the choice, the note counter and input, the note container and two buttons. The
 * constructor resolves them through the Finder, and unbind nulls the same fields and then target.
 * A second unbind throws IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$ReceiveExamineViewHolder_ViewBinding<T extends PopOrderHelper.ReceiveExamineViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$ReceiveExamineViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each typed lookup fails with the quoted field name when its id is missing or the class
    // differs. rlBz must be a RelativeLayout, because the show method switches its visibility to
    // record the choice.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvBzTextNum = finder.findRequiredViewAsType(source, R.id.tv_bz_text_num, "field 'tvBzTextNum'", TextView.class);
    target.etBz = finder.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.rlBz = finder.findRequiredViewAsType(source, R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran; throwing here keeps release a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvBzTextNum = null;
    target.etBz = null;
    target.rlBz = null;
    target.tvSubmit = null;
    target.tvCancel = null;

    this.target = null;
  }
}

/*
 * Fills a BackExamineViewHolder with eleven views found in source. The constructor asks the Finder
 * for each id and writes the result into the matching holder field. unbind sets those same fields
 * to null and then clears its own target reference. The object is single-use: once unbind has run,
 * target is null and a second call throws IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$BackExamineViewHolder_ViewBinding<T extends PopOrderHelper.BackExamineViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind; unbind uses its null value to detect a repeated call.
   */
  protected T target;

  public PopOrderHelper$BackExamineViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that quotes the field string when the id is
    // missing from source or the view is not of the given class. A layout and holder that disagree
    // therefore fail at bind time, not later as a null field.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvBzTextNum = finder.findRequiredViewAsType(source, R.id.tv_bz_text_num, "field 'tvBzTextNum'", TextView.class);
    target.etBz = finder.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.rlBz = finder.findRequiredViewAsType(source, R.id.rl_bz, "field 'rlBz'", RelativeLayout.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvInvoiceTip = finder.findRequiredViewAsType(source, R.id.tv_invoice_tip, "field 'tvInvoiceTip'", TextView.class);
    target.tvDelTip = finder.findRequiredViewAsType(source, R.id.tv_del_tip, "field 'tvDelTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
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
    target.tvInvoiceTip = null;
    target.tvDelTip = null;

    this.target = null;
  }
}

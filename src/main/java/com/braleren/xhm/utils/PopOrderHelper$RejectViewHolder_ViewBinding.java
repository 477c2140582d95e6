/*
 * Fills a RejectViewHolder with the reason input, its counter and two buttons from source. unbind
 * nulls the four fields and then target. Release happens once; a repeated unbind throws
 * IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$RejectViewHolder_ViewBinding<T extends PopOrderHelper.RejectViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$RejectViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The underscore field names et_bz and tv_bz_text_num are written as they stand in the holder.
    // Renaming them there means changing these assignments and the quoted strings too.
    target.et_bz = finder.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tv_bz_text_num = finder.findRequiredViewAsType(source, R.id.tv_bz_text_num, "field 'tv_bz_text_num'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_bz = null;
    target.tvSubmit = null;
    target.tvCancel = null;
    target.tv_bz_text_num = null;

    this.target = null;
  }
}

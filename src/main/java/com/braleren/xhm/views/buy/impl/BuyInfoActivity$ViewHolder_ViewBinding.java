/*
 * Looks up each header view of the buy list in the source by resource id and writes it into the
 * matching ViewHolder field. unbind() sets every one of those fields back to null, so the holder
 * no longer references the views. It also drops its own target reference.
 */
package com.braleren.xhm.views.buy.impl;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class BuyInfoActivity$ViewHolder_ViewBinding<T extends BuyInfoActivity.ViewHolder>
    implements Unbinder {
  protected T target;

  public BuyInfoActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source, using the quoted field name in
    // the error; the AsType variants also check that the view has the expected class.
    target.viewSearch = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    target.viewDate = finder.findRequiredView(source, R.id.view_date, "field 'viewDate'");
    target.ivDate = finder.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.viewSearchInput = finder.findRequiredView(source, R.id.view_search_input, "field 'viewSearchInput'");
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvShowTime = finder.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewSearch = null;
    target.viewDate = null;
    target.ivDate = null;
    target.tvDate = null;
    target.viewSearchInput = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvShowTime = null;

    this.target = null;
  }
}

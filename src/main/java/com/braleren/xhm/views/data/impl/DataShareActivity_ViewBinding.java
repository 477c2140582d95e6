/*
 * Fills and later clears DataShareActivity's seven view fields. The constructor looks up each id
 * in source through the Finder and casts the view to its field's type, and unbind sets them all
 * back to null. The stored target marks the binding as live, so unbind works once and a second
 * call throws.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class DataShareActivity_ViewBinding<T extends DataShareActivity> implements Unbinder {
  protected T target;

  public DataShareActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.dataRv = finder.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.dataShareRootview = finder.findRequiredViewAsType(source, R.id.data_share_rootview, "field 'dataShareRootview'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.brandNameTv = finder.findRequiredViewAsType(source, R.id.brand_name, "field 'brandNameTv'", TextView.class);
    target.storeNameTv = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.dataRv = null;
    target.dataShareRootview = null;
    target.scrollView = null;
    target.timeTv = null;
    target.brandNameTv = null;
    target.storeNameTv = null;

    // Clearing target last makes any repeated unbind hit the null check above.
    this.target = null;
  }
}

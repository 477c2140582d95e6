/*
 * Binds six views of a LocalFloorSubscribeDataFragment into its fields by resource id, and unbind
 * clears them again. Each lookup must find its view with the expected type.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

public class LocalFloorSubscribeDataFragment_ViewBinding<T extends LocalFloorSubscribeDataFragment> implements Unbinder {
  protected T target;

  public LocalFloorSubscribeDataFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string only labels the field in the error raised when the id is absent or the view has
    // another type.
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.todayRv = finder.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.weekRv = finder.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
    target.monthRv = finder.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrefreshview = null;
    target.todayRv = null;
    target.weekRv = null;
    target.monthRv = null;
    target.title = null;
    target.title_layout = null;

    // Dropping the reference lets the fragment be collected.
    this.target = null;
  }
}

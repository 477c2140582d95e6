package com.braleren.xhm.views.xhm.impl;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Looks up each view in source and stores it on target. A missing id or a view of another type
 * fails here, and the quoted field name goes into that error.
 */
public class ServiceSearchActivity_ViewBinding<T extends ServiceSearchActivity> implements Unbinder {
  protected T target;

  public ServiceSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.searchTopbar = finder.findRequiredViewAsType(source, R.id.search_topbar, "field 'searchTopbar'", TopNaviBar.class);
    target.searchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", IconCenterEditText.class);
    target.searchListview = finder.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListview'", ListView.class);
    target.searchNull = finder.findRequiredViewAsType(source, R.id.search_null, "field 'searchNull'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed only once, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.searchTopbar = null;
    target.searchEt = null;
    target.searchListview = null;
    target.searchNull = null;
    target.progressBar = null;

    this.target = null;
  }
}

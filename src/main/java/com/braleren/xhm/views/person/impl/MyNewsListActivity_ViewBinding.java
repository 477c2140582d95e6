/*
 * Looks up the top bar, list, refresh wrapper and empty text of MyNewsListActivity by id, checking
 * each view's class, and sets those fields back to null on unbind. A missing view fails the lookup
 * with the quoted field name.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MyNewsListActivity_ViewBinding<T extends MyNewsListActivity> implements Unbinder {
  protected T target;

  public MyNewsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mynewslistTopbar = finder.findRequiredViewAsType(source, R.id.mynewslist_topbar, "field 'mynewslistTopbar'", TopNaviBar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.mynewslist_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = finder.findRequiredViewAsType(source, R.id.mynewslist_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.mynews_empty, "field 'empty'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mynewslistTopbar = null;
    target.recyclerView = null;
    target.xRefreshView = null;
    target.empty = null;

    // Clearing target releases the activity and marks this binding as used up.
    this.target = null;
  }
}

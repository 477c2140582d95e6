/*
 * Binds five views of a StoreListActivity to its fields when constructed and clears them on
 * unbind. The constructor looks up each view by resource ID in source through ButterKnife's
 * Finder. findRequiredViewAsType fails when a view is missing or has another type, and it names
 * the field in its message. unbind nulls those fields and then drops the target, so the binding
 * can be used only once.
 */
package com.braleren.xhm.views.login.impl;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.SideBar;

public class StoreListActivity_ViewBinding<T extends StoreListActivity> implements Unbinder {
  protected T target;

  public StoreListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.storelistTopnavibar = finder.findRequiredViewAsType(source, R.id.storelist_topnavibar, "field 'storelistTopnavibar'", TopNaviBar.class);
    target.storelistSearch = finder.findRequiredViewAsType(source, R.id.storelist_search, "field 'storelistSearch'", IconCenterEditText.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.storelist_listview, "field 'sortListView'", SwipeMenuListView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storelistTopnavibar = null;
    target.storelistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;

    this.target = null;
  }
}

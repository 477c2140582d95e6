/*
 * Fills the five @BindView fields of StoreListActivity from the source by id, and clears them
 * again on unbind. Every lookup is required and typed, so a layout missing one of these ids fails
 * at bind time.
 */
package com.braleren.xhm.views.fitup;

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
    // unbind nulls target after clearing the fields, so a second call reaches this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storelistTopnavibar = null;
    target.storelistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;

    this.target = null;
  }
}

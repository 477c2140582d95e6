/*
 * Fills the activity's five bound view fields from their layout ids and clears them again on
 * unbind. The constructor does all the binding; unbind can run only once, because it drops the
 * target reference after nulling the fields.
 */
package com.braleren.xhm.views.login.impl;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.SideBar;

public class FloorListActivity_ViewBinding<T extends FloorListActivity> implements Unbinder {
  protected T target;

  public FloorListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts it; the quoted field name identifies the
    // field when a view is missing or has the wrong type.
    target.floorlistTopnavibar = finder.findRequiredViewAsType(source, R.id.floorlist_topnavibar, "field 'floorlistTopnavibar'", TopNaviBar.class);
    target.floorlistSearch = finder.findRequiredViewAsType(source, R.id.floorlist_search, "field 'floorlistSearch'", IconCenterEditText.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.floorlist_listview, "field 'sortListView'", ListView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.floorlistTopnavibar = null;
    target.floorlistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;

    // Dropping the reference lets the activity be freed and makes any later unbind call fail.
    this.target = null;
  }
}

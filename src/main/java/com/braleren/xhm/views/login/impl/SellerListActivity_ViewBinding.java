/*
 * Assigns SellerListActivity's five view fields by id from the source and clears them in unbind.
 * No click listeners are set here; the activity wires its list, side bar and search field itself
 * in initUI.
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

public class SellerListActivity_ViewBinding<T extends SellerListActivity> implements Unbinder {
  protected T target;

  public SellerListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with the field name when the id is missing or the view has another type.
    target.sellerlistTopnavibar = finder.findRequiredViewAsType(source, R.id.sellerlist_topnavibar, "field 'sellerlistTopnavibar'", TopNaviBar.class);
    target.sellerlistSearch = finder.findRequiredViewAsType(source, R.id.sellerlist_search, "field 'sellerlistSearch'", IconCenterEditText.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.sellerlist_listview, "field 'sortListView'", ListView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sellerlistTopnavibar = null;
    target.sellerlistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;

    this.target = null;
  }
}

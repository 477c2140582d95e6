/*
 * Fills the five bound view fields of a SellerListByFloorActivity and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails with the quoted field name
 * if the view is missing or has another type. unbind nulls every field and the stored target, so
 * calling unbind a second time throws IllegalStateException.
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

public class SellerListByFloorActivity_ViewBinding<T extends SellerListByFloorActivity> implements Unbinder {
  protected T target;

  public SellerListByFloorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These ids must match the activity's @BindView annotations, and the layout set before binding
    // must contain all of them.
    target.sellerlistTopnavibar = finder.findRequiredViewAsType(source, R.id.sellerlist_topnavibar, "field 'sellerlistTopnavibar'", TopNaviBar.class);
    target.sellerlistSearch = finder.findRequiredViewAsType(source, R.id.sellerlist_search, "field 'sellerlistSearch'", IconCenterEditText.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.sellerlist_listview, "field 'sortListView'", ListView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sellerlistTopnavibar = null;
    target.sellerlistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;

    this.target = null;
  }
}

/*
 * Looks up nineteen views of a BrandSelectActivity layout and stores each in the matching activity
 * field, then clears them all in unbind. No click listeners are attached, so the binding keeps no
 * view references of its own besides target. Every lookup is required and typed, so an absent id
 * or a view of another class fails the bind.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.HorizontalListView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.SideBar;

public class BrandSelectActivity_ViewBinding<T extends BrandSelectActivity> implements Unbinder {
  protected T target;

  /**
   * target need not be final here because no anonymous listener captures it.
   */
  public BrandSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Layout ids and field names differ in several places: topbar fills searchTopbar,
    // search_listview fills recyclerView and xefreshView fills xrefreshview; the message string
    // names the field for the error raised when a view is missing.
    target.searchTopbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'searchTopbar'", TopNaviBar.class);
    target.searchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", IconCenterEditText.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.search_listview, "field 'recyclerView'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.sortLayout = finder.findRequiredViewAsType(source, R.id.sort_list_layout, "field 'sortLayout'", FrameLayout.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    // Two radio groups, each followed by its three buttons; the buttons are bound separately so
    // the activity can reach each one directly.
    target.radio = finder.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.rb1 = finder.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = finder.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = finder.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.date_radio = finder.findRequiredViewAsType(source, R.id.date_radio, "field 'date_radio'", RadioGroup.class);
    target.date_rb1 = finder.findRequiredViewAsType(source, R.id.date_rb1, "field 'date_rb1'", RadioButton.class);
    target.date_rb2 = finder.findRequiredViewAsType(source, R.id.date_rb2, "field 'date_rb2'", RadioButton.class);
    target.date_rb3 = finder.findRequiredViewAsType(source, R.id.date_rb3, "field 'date_rb3'", RadioButton.class);
    target.limitLayout = finder.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", RelativeLayout.class);
    target.floorListview = finder.findRequiredViewAsType(source, R.id.floor_listview, "field 'floorListview'", HorizontalListView.class);
    target.categoryListview = finder.findRequiredViewAsType(source, R.id.category_listview, "field 'categoryListview'", HorizontalListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the old layout; with no listeners to
    // detach, the order of these lines has no effect.
    target.searchTopbar = null;
    target.searchEt = null;
    target.empty = null;
    target.recyclerView = null;
    target.xrefreshview = null;
    target.sortLayout = null;
    target.dialog = null;
    target.sidebar = null;
    target.radio = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.date_radio = null;
    target.date_rb1 = null;
    target.date_rb2 = null;
    target.date_rb3 = null;
    target.limitLayout = null;
    target.floorListview = null;
    target.categoryListview = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}

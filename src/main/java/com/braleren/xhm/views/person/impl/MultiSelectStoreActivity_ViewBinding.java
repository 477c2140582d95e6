/*
 * Connects MultiSelectStoreActivity's annotated fields to views in its layout and wires the submit
 * button, then undoes this in unbind. The constructor looks up each view by id through the Finder,
 * cast to the field's type. It keeps the submit view so that unbind can detach its click listener.
 * unbind clears every field and the target, and it fails if called a second time.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.SideBar;

public class MultiSelectStoreActivity_ViewBinding<T extends MultiSelectStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it sets.
   */
  private View view2131364656;

  public MultiSelectStoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sellerlistTopnavibar = finder.findRequiredViewAsType(source, R.id.sellerlist_topnavibar, "field 'sellerlistTopnavibar'", TopNaviBar.class);
    target.sellerlistSearch = finder.findRequiredViewAsType(source, R.id.sellerlist_search, "field 'sellerlistSearch'", IconCenterEditText.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.sellerlist_listview, "field 'sortListView'", ListView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    // Looked up in two steps because the raw view also receives the click listener; the
    // description names both the field and the method for the lookup's error message.
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = finder.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    view2131364656 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sortCheckbox = finder.findRequiredViewAsType(source, R.id.sort_checkbox, "field 'sortCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sellerlistTopnavibar = null;
    target.sellerlistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;
    target.submitBt = null;
    target.sortCheckbox = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // path back to the activity.
    view2131364656.setOnClickListener(null);
    view2131364656 = null;

    this.target = null;
  }
}

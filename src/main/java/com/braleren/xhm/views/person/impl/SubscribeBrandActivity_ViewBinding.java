/*
 * Connects the brand-subscription screen's views to the target activity's fields and sends clicks
 * on the submit button to its onViewClicked method. The constructor looks up each required view by
 * id through the Finder and assigns it to the target. The submit view is also kept in this object
 * so that unbind can later remove its listener. unbind clears every field it set, and the binding
 * can be unbound only once.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.SideBar;

public class SubscribeBrandActivity_ViewBinding<T extends SubscribeBrandActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can detach its click listener after the target's fields
   * are cleared.
   */
  private View view2131364656;

  public SubscribeBrandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sellerlistTopnavibar = finder.findRequiredViewAsType(source, R.id.sellerlist_topnavibar, "field 'sellerlistTopnavibar'", TopNaviBar.class);
    target.sellerlistSearch = finder.findRequiredViewAsType(source, R.id.sellerlist_search, "field 'sellerlistSearch'", IconCenterEditText.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.sellerlist_listview, "field 'sortListView'", ListView.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    // The view is looked up once as a plain View, so the same reference is cast into the field and
    // also gets the listener.
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = finder.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    view2131364656 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while a previous click is still
    // pending, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sellerlistTopnavibar = null;
    target.sellerlistSearch = null;
    target.sortListView = null;
    target.dialog = null;
    target.sidebar = null;
    target.submitBt = null;

    view2131364656.setOnClickListener(null);
    view2131364656 = null;

    this.target = null;
  }
}

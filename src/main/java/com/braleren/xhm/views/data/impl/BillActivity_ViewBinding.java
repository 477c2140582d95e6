/*
 * Wires the views of a BillActivity layout into the activity's fields and sends taps on five text
 * views to its onViewClicked method, then undoes all of it in unbind. The constructor looks up
 * every view in source through the Finder, which fails if a view is absent or of the wrong class,
 * and keeps the clickable views in private fields so unbind can later detach their listeners.
 * unbind may run only once, because it clears target and a second call finds it null.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their click listeners; each is null after
   * unbind.
   */
  private View view2131362520;

  private View view2131362034;

  private View view2131364645;

  private View view2131362624;

  private View view2131362063;

  public BillActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps a plain View
    // reference that can be both stored and given a listener.
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv' and method 'onViewClicked'");
    target.endTimeTv = finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    view2131362520 = view;
    // DebouncingOnClickListener ignores a second click that comes before the main thread has
    // re-enabled clicks, so a double tap reaches onViewClicked once; the tapped view is passed on
    // so the activity can tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_status_tv, "field 'billStatusTv' and method 'onViewClicked'");
    target.billStatusTv = finder.castView(view, R.id.bill_status_tv, "field 'billStatusTv'", TextView.class);
    view2131362034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_tv, "field 'storeTv' and method 'onViewClicked'");
    target.storeTv = finder.castView(view, R.id.store_tv, "field 'storeTv'", TextView.class);
    view2131364645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh views get no listener, so no private field holds them.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    view = finder.findRequiredView(source, R.id.floor_tv, "field 'floorTv' and method 'onViewClicked'");
    target.floorTv = finder.castView(view, R.id.floor_tv, "field 'floorTv'", TextView.class);
    view2131362624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brand_tv, "field 'brandTv' and method 'onViewClicked'");
    target.brandTv = finder.castView(view, R.id.brand_tv, "field 'brandTv'", TextView.class);
    view2131362063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The containers and the empty text are bound for the activity's own use only and are not
    // touched again by unbind beyond clearing.
    target.storeLl = finder.findRequiredViewAsType(source, R.id.store_ll, "field 'storeLl'", LinearLayout.class);
    target.floorLl = finder.findRequiredViewAsType(source, R.id.floor_ll, "field 'floorLl'", LinearLayout.class);
    target.brandLl = finder.findRequiredViewAsType(source, R.id.brand_ll, "field 'brandLl'", LinearLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise call methods on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity fields drops its references to the views so the old layout is not held
    // by the activity.
    target.topbar = null;
    target.endTimeTv = null;
    target.billStatusTv = null;
    target.storeTv = null;
    target.recyclerview = null;
    target.xrefreshview = null;
    target.floorTv = null;
    target.brandTv = null;
    target.storeLl = null;
    target.floorLl = null;
    target.brandLl = null;
    target.empty = null;

    // Each anonymous listener captures target, so removing it before dropping the view keeps the
    // view from holding the activity.
    view2131362520.setOnClickListener(null);
    view2131362520 = null;
    view2131362034.setOnClickListener(null);
    view2131362034 = null;
    view2131364645.setOnClickListener(null);
    view2131364645 = null;
    view2131362624.setOnClickListener(null);
    view2131362624 = null;
    view2131362063.setOnClickListener(null);
    view2131362063 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}

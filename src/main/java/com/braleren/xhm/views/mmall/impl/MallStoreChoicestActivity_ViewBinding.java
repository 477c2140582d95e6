/*
 * Connects a MallStoreChoicestActivity to its layout. The constructor looks up eight required
 * views by resource id and stores them in the activity's fields. It then attaches debounced click
 * listeners to the ascending and descending sort views, and both forward to the activity's
 * onViewClicked. unbind reverses all of this and can succeed only once per binding.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MallStoreChoicestActivity_ViewBinding<T extends MallStoreChoicestActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null. A second unbind call detects this and fails.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on the view_sort_asc view.
   */
  private View view2131626110;

  /**
   * Kept so that unbind can detach the listener set on the view_sort_desc view.
   */
  private View view2131626111;

  public MallStoreChoicestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopNaviBar.class);
    target.ivAdvert = finder.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.ivChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvChooseDesc = finder.findRequiredViewAsType(source, R.id.tv_choose_desc, "field 'tvChooseDesc'", TextView.class);
    target.ivChooseDesc = finder.findRequiredViewAsType(source, R.id.iv_choose_desc, "field 'ivChooseDesc'", ImageView.class);
    target.stateViewLayout = finder.findRequiredViewAsType(source, R.id.state_view_layout, "field 'stateViewLayout'", FrameLayout.class);
    // Both sort views call the same onViewClicked and pass the clicked view, so the activity sees
    // which one was tapped.
    view = finder.findRequiredView(source, R.id.view_sort_asc, "method 'onViewClicked'");
    view2131626110 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous click has
    // been handled, so rapid taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_sort_desc, "method 'onViewClicked'");
    view2131626111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before it touches the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.ivAdvert = null;
    target.recyclerView = null;
    target.tvChoose = null;
    target.ivChoose = null;
    target.tvChooseDesc = null;
    target.ivChooseDesc = null;
    target.stateViewLayout = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    view2131626110.setOnClickListener(null);
    view2131626110 = null;
    view2131626111.setOnClickListener(null);
    view2131626111 = null;

    this.target = null;
  }
}

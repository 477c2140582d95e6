/*
 * Looks up the search-result screen's views in a source by id and stores them in the target
 * activity's fields. It also sends clicks on the back, ascending-sort, descending-sort and search
 * views to the target's onViewClicked, passing the clicked view. The constructor fills every field
 * at once. unbind reverses this by nulling the fields, detaching the four listeners and dropping
 * the target, so a second unbind throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

/**
 * Holds the target and the four clickable views so that unbind can later clear both the fields and
 * the listeners.
 */
public class MallGoodsTypeSearchResultActivity_ViewBinding<T extends MallGoodsTypeSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view2131363116;

  private View view2131365243;

  private View view2131365244;

  private View view2131365238;

  /**
   * Each findRequired call fails with an error naming the field or method in its description
   * string if the id is missing or the view has the wrong type, so the layout must contain every
   * id used here.
   */
  public MallGoodsTypeSearchResultActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.viewTopBg = finder.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    // Found once as a plain view so that the same instance is cast into ivBack and also receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363116 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.ivChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateViewLayout = finder.findRequiredViewAsType(source, R.id.state_view, "field 'stateViewLayout'", FrameLayout.class);
    target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.centerVertical = finder.findRequiredViewAsType(source, R.id.center_vertical, "field 'centerVertical'", Guideline.class);
    view = finder.findRequiredView(source, R.id.view_sort_asc, "field 'viewSortAsc' and method 'onViewClicked'");
    target.viewSortAsc = view;
    view2131365243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_sort_desc, "field 'viewSortDesc' and method 'onViewClicked'");
    target.viewSortDesc = view;
    view2131365244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseDesc = finder.findRequiredViewAsType(source, R.id.tv_choose_desc, "field 'tvChooseDesc'", TextView.class);
    target.ivChooseDesc = finder.findRequiredViewAsType(source, R.id.iv_choose_desc, "field 'ivChooseDesc'", ImageView.class);
    // The search view gets a click handler but no field, so view2131365238 is the only reference
    // that unbind can use to detach it.
    view = finder.findRequiredView(source, R.id.view_search, "method 'onViewClicked'");
    view2131365238 = view;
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
    // After the first call the target is null, so unbind works only once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTopBg = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.viewLine = null;
    target.tvChoose = null;
    target.ivChoose = null;
    target.recyclerView = null;
    target.stateViewLayout = null;
    target.tvTypeName = null;
    target.centerVertical = null;
    target.viewSortAsc = null;
    target.viewSortDesc = null;
    target.tvChooseDesc = null;
    target.ivChooseDesc = null;

    // Each anonymous listener captures target, so removing the listeners lets the activity be
    // released once the bindings are cleared.
    view2131363116.setOnClickListener(null);
    view2131363116 = null;
    view2131365243.setOnClickListener(null);
    view2131365243 = null;
    view2131365244.setOnClickListener(null);
    view2131365244 = null;
    view2131365238.setOnClickListener(null);
    view2131365238 = null;

    this.target = null;
  }
}

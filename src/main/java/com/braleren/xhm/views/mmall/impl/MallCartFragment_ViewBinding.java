/*
 * Connects a MallCartFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that all forward to
 * the fragment's single onViewClicked(View). The six clickable views are also kept here so that
 * unbind can detach their listeners and null every fragment field. Unbind then clears target,
 * after which a second unbind throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.DispatchConstraintLayout;

public class MallCartFragment_ViewBinding<T extends MallCartFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null last, and a null value is how unbind tells that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * The six views given click listeners, kept only so unbind can remove those listeners later.
   */
  private View icBackClick;
  private View tvEditClick;
  private View tvBuyClick;
  private View tvReveiveClick;
  private View tvAllSelectClick;
  private View tvDelClick;

  /**
   * Each required lookup throws, naming the quoted field, if its id is absent from source; binding
   * stops there with only the earlier fields set.
   */
  public MallCartFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.topStatusBar = finder.findRequiredView(source, R.id.top_status_bar, "field 'topStatusBar'");
    target.viewTopBar = finder.findRequiredView(source, R.id.view_top_bar, "field 'viewTopBar'");
    // Reused for each clickable view: looked up untyped, cast into the typed field, saved in its
    // *Click field, then given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackClick = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this one method with the clicked view, so onViewClicked must
        // branch on which view arrives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed views that need no listener use findRequiredViewAsType, which does the lookup and the
    // cast in one call.
    target.tvAllMoneyTip = finder.findRequiredViewAsType(source, R.id.tv_all_money_tip, "field 'tvAllMoneyTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reveive, "field 'tvReveive' and method 'onViewClicked'");
    target.tvReveive = finder.castView(view, R.id.tv_reveive, "field 'tvReveive'", TextView.class);
    tvReveiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllMoeny = finder.findRequiredViewAsType(source, R.id.tv_all_moeny, "field 'tvAllMoeny'", TextView.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = finder.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    tvAllSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectAll = finder.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEdit = finder.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stateFrame = finder.findRequiredViewAsType(source, R.id.state_frame, "field 'stateFrame'", FrameLayout.class);
    // parent_layout must be the project's DispatchConstraintLayout, or the cast fails during
    // binding.
    target.parent_layout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", DispatchConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topStatusBar = null;
    target.viewTopBar = null;
    target.icBack = null;
    target.tvEdit = null;
    target.tvAllMoneyTip = null;
    target.tvBuy = null;
    target.tvReveive = null;
    target.tvAllMoeny = null;
    target.rlBottom = null;
    target.tvAllSelect = null;
    target.ivSelectAll = null;
    target.tvDel = null;
    target.rlEdit = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.stateFrame = null;
    target.parent_layout = null;

    // Each anonymous listener captures target, so removing it breaks the view-to-fragment link;
    // all six *Click fields are non-null here because construction set them before returning.
    icBackClick.setOnClickListener(null);
    icBackClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    tvBuyClick.setOnClickListener(null);
    tvBuyClick = null;
    tvReveiveClick.setOnClickListener(null);
    tvReveiveClick = null;
    tvAllSelectClick.setOnClickListener(null);
    tvAllSelectClick = null;
    tvDelClick.setOnClickListener(null);
    tvDelClick = null;

    // Cleared last so the guard above trips on any later unbind call.
    this.target = null;
  }
}

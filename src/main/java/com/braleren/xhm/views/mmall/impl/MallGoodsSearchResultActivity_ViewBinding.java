/*
 * Connects a MallGoodsSearchResultActivity to its layout. The constructor looks up each view by
 * id, stores it in the activity's fields, and attaches click listeners that forward to
 * onViewClicked; unbind undoes all of it. The four clickable views are kept in private fields so
 * that unbind can remove their listeners. unbind works only once after construction.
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

public class MallGoodsSearchResultActivity_ViewBinding<T extends MallGoodsSearchResultActivity>
    implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  private View ivBackView;

  private View tvSearchView;

  private View viewSortAscView;

  private View viewSortDescView;

  /**
   * findRequiredView and its variants throw when no view has the id, so the layout must contain
   * every id used here. The debouncing listeners ignore rapid repeat clicks before calling
   * onViewClicked.
   */
  public MallGoodsSearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewTopBg = finder.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.ivChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateViewLayout = finder.findRequiredViewAsType(source, R.id.state_view, "field 'stateViewLayout'", FrameLayout.class);
    target.tvChooseDesc = finder.findRequiredViewAsType(source, R.id.tv_choose_desc, "field 'tvChooseDesc'", TextView.class);
    target.ivChooseDesc = finder.findRequiredViewAsType(source, R.id.iv_choose_desc, "field 'ivChooseDesc'", ImageView.class);
    // The sort buttons are bound only for clicks, because the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.view_sort_asc, "method 'onViewClicked'");
    viewSortAscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_sort_desc, "method 'onViewClicked'");
    viewSortDescView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTopBg = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.viewLine = null;
    target.tvChoose = null;
    target.ivChoose = null;
    target.recyclerView = null;
    target.stateViewLayout = null;
    target.tvChooseDesc = null;
    target.ivChooseDesc = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    viewSortAscView.setOnClickListener(null);
    viewSortAscView = null;
    viewSortDescView.setOnClickListener(null);
    viewSortDescView = null;

    this.target = null;
  }
}

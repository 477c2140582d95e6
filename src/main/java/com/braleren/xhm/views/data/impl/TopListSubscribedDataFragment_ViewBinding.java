/*
 * Binds the views of a layout to the fields of a TopListSubscribedDataFragment, sends clicks on
 * four of those views to the fragment's onViewClicked, and undoes all of this on unbind. The
 * constructor looks up each view by id in the source through the Finder, assigns it to the target,
 * and keeps the four clickable views in private fields. unbind uses those fields to detach the
 * listeners, clears every target field and then drops the target. It must run once, after
 * construction; a second call fails.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.statistics.CurveView;

/**
 * The type bound is the fragment whose fields are written. target stays set from construction
 * until unbind clears it, and unbind checks it to detect a repeated call.
 */
public class TopListSubscribedDataFragment_ViewBinding<T extends TopListSubscribedDataFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the view found for the brand id so unbind can remove its click listener. The three
   * fields below do the same for the today, week and month more layouts.
   */
  private View view2131363466;

  private View view2131363326;

  private View view2131363327;

  private View view2131363323;

  /**
   * Each required lookup throws if the id is missing from source and uses the quoted description
   * in its message. A layout that lacks any of these ids therefore fails here, not later through a
   * null field.
   */
  public TopListSubscribedDataFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.todayRv = finder.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.weekRv = finder.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
    target.monthRv = finder.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
    target.todayTitle = finder.findRequiredViewAsType(source, R.id.today_title, "field 'todayTitle'", TextView.class);
    target.weekTitle = finder.findRequiredViewAsType(source, R.id.week_title, "field 'weekTitle'", TextView.class);
    target.monthTitle = finder.findRequiredViewAsType(source, R.id.month_title, "field 'monthTitle'", TextView.class);
    target.todayEmpty = finder.findRequiredViewAsType(source, R.id.today_emtpy, "field 'todayEmpty'", TextView.class);
    target.weekEmpty = finder.findRequiredViewAsType(source, R.id.week_emtpy, "field 'weekEmpty'", TextView.class);
    target.monthEmpty = finder.findRequiredViewAsType(source, R.id.month_emtpy, "field 'monthEmpty'", TextView.class);
    target.today_ll = finder.findRequiredViewAsType(source, R.id.today_ll, "field 'today_ll'", LinearLayout.class);
    target.week_ll = finder.findRequiredViewAsType(source, R.id.week_ll, "field 'week_ll'", LinearLayout.class);
    target.month_ll = finder.findRequiredViewAsType(source, R.id.month_ll, "field 'month_ll'", LinearLayout.class);
    // A view that is both a field and a click target is first looked up untyped, then cast to the
    // field type, and the raw view is kept for unbinding.
    view = finder.findRequiredView(source, R.id.my_brand, "field 'myBrand' and method 'onViewClicked'");
    target.myBrand = finder.castView(view, R.id.my_brand, "field 'myBrand'", TextView.class);
    view2131363466 = view;
    // The debounced listener forwards to the fragment's single onViewClicked, which has to tell
    // the four views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brandIc = finder.findRequiredViewAsType(source, R.id.brand_ic, "field 'brandIc'", ImageView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty_message, "field 'empty'", TextView.class);
    target.totalBrand = finder.findRequiredViewAsType(source, R.id.total_brand, "field 'totalBrand'", TextView.class);
    target.dataLayout = finder.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.look_today_more_layout, "field 'todayMoreLayout' and method 'onViewClicked'");
    target.todayMoreLayout = finder.castView(view, R.id.look_today_more_layout, "field 'todayMoreLayout'", RelativeLayout.class);
    view2131363326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_week_more_layout, "field 'weekMoreLayout' and method 'onViewClicked'");
    target.weekMoreLayout = finder.castView(view, R.id.look_week_more_layout, "field 'weekMoreLayout'", RelativeLayout.class);
    view2131363327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_month_more_layout, "field 'monthMoreLayout' and method 'onViewClicked'");
    target.monthMoreLayout = finder.castView(view, R.id.look_month_more_layout, "field 'monthMoreLayout'", RelativeLayout.class);
    view2131363323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myTodayRankLayout = finder.findRequiredViewAsType(source, R.id.my_rank_today_layout, "field 'myTodayRankLayout'", RelativeLayout.class);
    target.myWeekRankLayout = finder.findRequiredViewAsType(source, R.id.my_rank_week_layout, "field 'myWeekRankLayout'", RelativeLayout.class);
    target.myMonthRankLayout = finder.findRequiredViewAsType(source, R.id.my_rank_month_layout, "field 'myMonthRankLayout'", RelativeLayout.class);
    target.myTodayRank = finder.findRequiredViewAsType(source, R.id.my_rank_today, "field 'myTodayRank'", TextView.class);
    target.myWeekRank = finder.findRequiredViewAsType(source, R.id.my_rank_week, "field 'myWeekRank'", TextView.class);
    target.myMonthRank = finder.findRequiredViewAsType(source, R.id.my_rank_month, "field 'myMonthRank'", TextView.class);
    target.curveView = finder.findRequiredViewAsType(source, R.id.curve, "field 'curveView'", CurveView.class);
  }

  /**
   * target is cleared last. After that, a further call throws instead of touching the views again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xrefreshview = null;
    target.todayRv = null;
    target.weekRv = null;
    target.monthRv = null;
    target.todayTitle = null;
    target.weekTitle = null;
    target.monthTitle = null;
    target.todayEmpty = null;
    target.weekEmpty = null;
    target.monthEmpty = null;
    target.today_ll = null;
    target.week_ll = null;
    target.month_ll = null;
    target.myBrand = null;
    target.brandIc = null;
    target.empty = null;
    target.totalBrand = null;
    target.dataLayout = null;
    target.todayMoreLayout = null;
    target.weekMoreLayout = null;
    target.monthMoreLayout = null;
    target.myTodayRankLayout = null;
    target.myWeekRankLayout = null;
    target.myMonthRankLayout = null;
    target.myTodayRank = null;
    target.myWeekRank = null;
    target.myMonthRank = null;
    target.curveView = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping a
    // reference to the fragment.
    view2131363466.setOnClickListener(null);
    view2131363466 = null;
    view2131363326.setOnClickListener(null);
    view2131363326 = null;
    view2131363327.setOnClickListener(null);
    view2131363327 = null;
    view2131363323.setOnClickListener(null);
    view2131363323 = null;

    this.target = null;
  }
}

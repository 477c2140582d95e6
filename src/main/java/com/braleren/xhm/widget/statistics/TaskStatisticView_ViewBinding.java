/*
 * Finds each child widget of a TaskStatisticView layout by resource id and stores it into the
 * matching field of the target, then clears those fields again when unbound. The constructor does
 * every lookup at once through the Finder, reading views from the given source object, and unbind
 * undoes the same set of fields one by one before dropping its own reference to the target. The
 * two calls must come in that order and unbind may run only once, since the nulled reference makes
 * a second call throw.
 */
package com.braleren.xhm.widget.statistics;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;

/**
 * Binds 29 fields, assigned directly, so each must stay visible from this package in
 * TaskStatisticView and keep the type used here.
 */
public class TaskStatisticView_ViewBinding<T extends TaskStatisticView> implements Unbinder {
  /**
   * Holds the bound view from construction until unbind sets it to null; a null value marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Target and source may be the same view; the Finder decides how the source object is searched
   * for each id.
   */
  public TaskStatisticView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is not found or the view is not of
    // the given class, and the quoted text names the field in that error, so every id below must
    // exist in the layout with a matching view type.
    target.circleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgress'", ArrowProgress.class);
    target.curYearProgressView = finder.findRequiredViewAsType(source, R.id.cur_year_progress_view, "field 'curYearProgressView'", RingProgress.class);
    target.lastYearProgressView = finder.findRequiredViewAsType(source, R.id.last_year_progress_view, "field 'lastYearProgressView'", RingProgress.class);
    target.curYearMonthProgressView = finder.findRequiredViewAsType(source, R.id.cur_year_month_progress_view, "field 'curYearMonthProgressView'", RingProgress.class);
    target.lastYearMonthProgressView = finder.findRequiredViewAsType(source, R.id.last_year_month_progress_view, "field 'lastYearMonthProgressView'", RingProgress.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // The id latest_data feeds the field barChart as a Histogram, so renaming either side must
    // keep this pairing in step with the layout.
    target.barChart = finder.findRequiredViewAsType(source, R.id.latest_data, "field 'barChart'", Histogram.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.subtitleTv = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTv'", TextView.class);
    target.person_name = finder.findRequiredViewAsType(source, R.id.person_name, "field 'person_name'", TextView.class);
    target.ic_down = finder.findRequiredViewAsType(source, R.id.ic_down, "field 'ic_down'", ImageView.class);
    target.todayTarget = finder.findRequiredViewAsType(source, R.id.today_target, "field 'todayTarget'", TextView.class);
    target.currentSaleAmount = finder.findRequiredViewAsType(source, R.id.current_sale_amount, "field 'currentSaleAmount'", TextView.class);
    target.todayTargetTitle = finder.findRequiredViewAsType(source, R.id.today_target_title, "field 'todayTargetTitle'", TextView.class);
    target.currentSaleAmountTitle = finder.findRequiredViewAsType(source, R.id.current_sale_amount_title, "field 'currentSaleAmountTitle'", TextView.class);
    target.taskFlag = finder.findRequiredViewAsType(source, R.id.task_flag, "field 'taskFlag'", ImageView.class);
    target.next = finder.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    // The layout id is spelled scrollview in lower case while the field is scrollView.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", XScrollView.class);
    target.cur_year = finder.findRequiredViewAsType(source, R.id.cur_year, "field 'cur_year'", TextView.class);
    target.cur_year_target = finder.findRequiredViewAsType(source, R.id.cur_year_target, "field 'cur_year_target'", TextView.class);
    target.last_year = finder.findRequiredViewAsType(source, R.id.last_year, "field 'last_year'", TextView.class);
    target.last_year_target = finder.findRequiredViewAsType(source, R.id.last_year_target, "field 'last_year_target'", TextView.class);
    target.cur_year_month = finder.findRequiredViewAsType(source, R.id.cur_year_month, "field 'cur_year_month'", TextView.class);
    target.cur_year_month_target = finder.findRequiredViewAsType(source, R.id.cur_year_month_target, "field 'cur_year_month_target'", TextView.class);
    target.last_year_month = finder.findRequiredViewAsType(source, R.id.last_year_month, "field 'last_year_month'", TextView.class);
    target.last_year_month_target = finder.findRequiredViewAsType(source, R.id.last_year_month_target, "field 'last_year_month_target'", TextView.class);
    target.year_compare = finder.findRequiredViewAsType(source, R.id.year_compare, "field 'year_compare'", TextView.class);
    target.month_compare = finder.findRequiredViewAsType(source, R.id.month_compare, "field 'month_compare'", TextView.class);
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the field once into a local so the null check and every clearing write below use the
    // same reference.
    T target = this.target;
    // A second unbind reaches this check with target already null and fails, rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Mirrors the constructor field for field; any binding added there needs its clearing line
    // here, or the view stays referenced after unbind.
    target.circleProgress = null;
    target.curYearProgressView = null;
    target.lastYearProgressView = null;
    target.curYearMonthProgressView = null;
    target.lastYearMonthProgressView = null;
    target.container = null;
    target.barChart = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.person_name = null;
    target.ic_down = null;
    target.todayTarget = null;
    target.currentSaleAmount = null;
    target.todayTargetTitle = null;
    target.currentSaleAmountTitle = null;
    target.taskFlag = null;
    target.next = null;
    target.scrollView = null;
    target.cur_year = null;
    target.cur_year_target = null;
    target.last_year = null;
    target.last_year_target = null;
    target.cur_year_month = null;
    target.cur_year_month_target = null;
    target.last_year_month = null;
    target.last_year_month_target = null;
    target.year_compare = null;
    target.month_compare = null;
    target.setting = null;

    // Drops the binder's own reference so it holds no view, which also arms the guard against a
    // repeated unbind.
    this.target = null;
  }
}

/*
 * Connects a SingleRoleFragmentBk to its layout through ButterKnife's Finder. The constructor
 * looks up each required view id in source, checks its class and stores it in a fragment field. It
 * also gives four views a debouncing click listener, and all four forward to the fragment's
 * onViewClicked. Those four views are kept in private fields so that unbind can later remove their
 * listeners. unbind then clears every assigned fragment field and can succeed only once per
 * binding.
 */
package com.braleren.xhm.views.data.impl;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.statistics.CircleProgress;
import com.braleren.xhm.widget.statistics.HProgress;
import com.braleren.xhm.widget.statistics.Histogram;
import com.braleren.xhm.widget.statistics.TaskRecyclerView;

/**
 * Generic over the fragment type, so a subclass of SingleRoleFragmentBk can be bound with this
 * class; target is protected and visible to such a subclass binding.
 */
public class SingleRoleFragmentBk_ViewBinding<T extends SingleRoleFragmentBk> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener; the fragment also keeps the same
   * view as personNameLayout.
   */
  private View personNameLayoutView;

  private View brandNameLayoutView;

  /**
   * The title row and the store row get click listeners but no fragment field, so these references
   * are unbind's only handle on them.
   */
  private View titleLlView;

  private View storeNameLayoutView;

  /**
   * A missing id, or a view of the wrong class, makes the find calls throw. The quoted description
   * names the field in the error, so a layout lacking any of these ids fails here rather than on
   * first use.
   */
  public SingleRoleFragmentBk_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each call resolves an id and casts it to the given class. For example, year_data and
    // month_data must both be HProgress views, and circle_progress_view must be a CircleProgress.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.circleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgress'", CircleProgress.class);
    target.yearProgress = finder.findRequiredViewAsType(source, R.id.year_data, "field 'yearProgress'", HProgress.class);
    target.monthProgress = finder.findRequiredViewAsType(source, R.id.month_data, "field 'monthProgress'", HProgress.class);
    target.barChart = finder.findRequiredViewAsType(source, R.id.latest_data, "field 'barChart'", Histogram.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.subtitleTv = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTv'", TextView.class);
    target.person_name = finder.findRequiredViewAsType(source, R.id.person_name, "field 'person_name'", TextView.class);
    target.ic_down = finder.findRequiredViewAsType(source, R.id.ic_down, "field 'ic_down'", ImageView.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.index_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.todayTarget = finder.findRequiredViewAsType(source, R.id.today_target, "field 'todayTarget'", TextView.class);
    target.currentSaleAmount = finder.findRequiredViewAsType(source, R.id.current_sale_amount, "field 'currentSaleAmount'", TextView.class);
    target.storeNameSel = finder.findRequiredViewAsType(source, R.id.store_name_sel, "field 'storeNameSel'", TextView.class);
    target.brandNameSel = finder.findRequiredViewAsType(source, R.id.brand_name_sel, "field 'brandNameSel'", TextView.class);
    target.personNameSel = finder.findRequiredViewAsType(source, R.id.person_name_sel, "field 'personNameSel'", TextView.class);
    // person_line is bound as a plain View, so any view class is accepted for that id.
    target.person_line = finder.findRequiredView(source, R.id.person_line, "field 'person_line'");
    // view is reused as a scratch reference for each id that receives a click listener.
    View view;
    // This view is both a field and a click target. It is found once as a View and cast for the
    // field, and the uncast reference is kept for unbind. The description names both uses so an
    // error identifies either.
    view = finder.findRequiredView(source, R.id.person_name_layout, "field 'personNameLayout' and method 'onViewClicked'");
    target.personNameLayout = finder.castView(view, R.id.person_name_layout, "field 'personNameLayout'", RelativeLayout.class);
    personNameLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap reaches onViewClicked once. The listener
    // captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brand_name_layout, "field 'brandNameLayout' and method 'onViewClicked'");
    target.brandNameLayout = finder.castView(view, R.id.brand_name_layout, "field 'brandNameLayout'", RelativeLayout.class);
    brandNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskFlag = finder.findRequiredViewAsType(source, R.id.task_flag, "field 'taskFlag'", ImageView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", TaskRecyclerView.class);
    // All four listeners call the same onViewClicked, which receives the tapped view and has to
    // tell the title, store, brand and person rows apart from it.
    view = finder.findRequiredView(source, R.id.title_ll, "method 'onViewClicked'");
    titleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_name_layout, "method 'onViewClicked'");
    storeNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field once into a local so the check and the clearing below work on one value.
    T target = this.target;
    // The last step of a completed unbind sets target to null, so any second call stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each assigned field drops the fragment's references to this layout's views.
    target.viewPager = null;
    target.circleProgress = null;
    target.yearProgress = null;
    target.monthProgress = null;
    target.barChart = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.person_name = null;
    target.ic_down = null;
    target.appBarLayout = null;
    target.todayTarget = null;
    target.currentSaleAmount = null;
    target.storeNameSel = null;
    target.brandNameSel = null;
    target.personNameSel = null;
    target.person_line = null;
    target.personNameLayout = null;
    target.brandNameLayout = null;
    target.taskFlag = null;
    target.recyclerview = null;

    // Removing each listener drops the view's hold on the fragment through the captured target.
    // These four fields must still be set here, which holds once the constructor has completed.
    personNameLayoutView.setOnClickListener(null);
    personNameLayoutView = null;
    brandNameLayoutView.setOnClickListener(null);
    brandNameLayoutView = null;
    titleLlView.setOnClickListener(null);
    titleLlView = null;
    storeNameLayoutView.setOnClickListener(null);
    storeNameLayoutView = null;

    // Done last; this is what makes the check at the top reject later calls.
    this.target = null;
  }
}

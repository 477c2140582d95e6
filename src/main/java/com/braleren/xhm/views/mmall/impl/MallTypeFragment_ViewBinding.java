/*
 * Connects MallTypeFragment's annotated fields and click handler to the views of one inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, casts it
 * where the field type needs that, and gives the back, store and search views a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are also kept in
 * private fields so that unbind can detach their listeners. unbind nulls every bound field on the
 * target, removes the listeners and drops the target, so a second call throws
 * IllegalStateException.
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

// Generated code from Butter Knife. Do not modify!
public class MallTypeFragment_ViewBinding<T extends MallTypeFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null target is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so its click listener can be removed in unbind; the next two fields do the same for
   * the store and search views.
   */
  private View view2131362795;

  private View view2131365246;

  private View view2131365238;

  public MallTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topStatusBar = finder.findRequiredView(source, R.id.top_status_bar, "field 'topStatusBar'");
    target.viewTopBar = finder.findRequiredView(source, R.id.view_top_bar, "field 'viewTopBar'");
    // The back view is both stored in icBack and wired to onViewClicked, so it is looked up once
    // and reused for both.
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    view2131362795 = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    target.viewStore = view;
    view2131365246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivStoreIcon = finder.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onViewClicked'");
    target.viewSearch = view;
    view2131365238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.viewTopLine = finder.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.guideLine = finder.findRequiredViewAsType(source, R.id.guideLine, "field 'guideLine'", Guideline.class);
    target.recyclerLeft = finder.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.frameRight = finder.findRequiredViewAsType(source, R.id.frame_right, "field 'frameRight'", FrameLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is the only state checked here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topStatusBar = null;
    target.viewTopBar = null;
    target.icBack = null;
    target.viewStore = null;
    target.tvStoreName = null;
    target.ivStoreIcon = null;
    target.viewSearch = null;
    target.ivSearch = null;
    target.viewTopLine = null;
    target.guideLine = null;
    target.recyclerLeft = null;
    target.frameRight = null;
    target.stateLayout = null;

    view2131362795.setOnClickListener(null);
    view2131362795 = null;
    view2131365246.setOnClickListener(null);
    view2131365246 = null;
    view2131365238.setOnClickListener(null);
    view2131365238 = null;

    this.target = null;
  }
}

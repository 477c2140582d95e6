/*
 * Looks up every view field MallSearchActivity declares, casting each to its declared type where
 * needed. Debounced click listeners go on the cancel and clear-history views, and both call the
 * activity's onViewClicked. unbind nulls all eight fields and detaches the two listeners. It
 * throws if called again after target has been cleared.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallSearchActivity_ViewBinding<T extends MallSearchActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value here makes any further unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the cancel view's click listener.
   */
  private View view2131364935;

  /**
   * Kept only so unbind can detach the clear-history view's click listener.
   */
  private View view2131364987;

  public MallSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every bound id
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131364935 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewSearch and topLine are plain View fields, so they need no typed lookup.
    target.viewSearch = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_history_clear, "field 'tvHistoryClear' and method 'onViewClicked'");
    target.tvHistoryClear = finder.castView(view, R.id.tv_history_clear, "field 'tvHistoryClear'", TextView.class);
    view2131364987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.viewSearch = null;
    target.ivSearch = null;
    target.editSearch = null;
    target.topLine = null;
    target.tvHistory = null;
    target.tvHistoryClear = null;
    target.recyclerView = null;

    // Detaching before nulling stops the views from keeping the listeners, and through them the
    // activity, alive.
    view2131364935.setOnClickListener(null);
    view2131364935 = null;
    view2131364987.setOnClickListener(null);
    view2131364987 = null;

    this.target = null;
  }
}

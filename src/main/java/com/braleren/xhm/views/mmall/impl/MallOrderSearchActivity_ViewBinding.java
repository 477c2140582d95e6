/*
 * Binds eight view fields of MallOrderSearchActivity from its layout and routes clicks on the
 * cancel and clear-history views to onViewClicked, which switches on the view id. Everything
 * happens in the constructor. unbind nulls every field and detaches both listeners, so the
 * activity's views must not be used after it. A missing id, or a view of the wrong type for a
 * typed field, fails at bind time rather than on first use.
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

public class MallOrderSearchActivity_ViewBinding<T extends MallOrderSearchActivity> implements Unbinder {
  protected T target;

  private View tvCancelView;

  private View tvHistoryClearView;

  public MallOrderSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Cancel is needed both as a field and as a click source, so it is found once and cast
    // separately.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debouncing drops rapid repeat clicks, so a double tap on cancel does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewSearch and topLine are plain View fields, so no cast is needed. The typed lookups fail
    // if the layout holds a view of another class.
    target.viewSearch = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_history_clear, "field 'tvHistoryClear' and method 'onViewClicked'");
    target.tvHistoryClear = finder.castView(view, R.id.tv_history_clear, "field 'tvHistoryClear'", TextView.class);
    tvHistoryClearView = view;
    // Rapid repeat taps on clear history are dropped the same way.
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
    // target is cleared at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.viewSearch = null;
    target.ivSearch = null;
    target.editSearch = null;
    target.topLine = null;
    target.tvHistory = null;
    target.tvHistoryClear = null;
    target.recyclerView = null;

    // Only the two clickable views are kept, because only they carry listeners to detach.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvHistoryClearView.setOnClickListener(null);
    tvHistoryClearView = null;

    this.target = null;
  }
}

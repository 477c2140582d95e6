/*
 * Binds the views of a TaskStaffListActivity layout onto the activity's fields and attaches click
 * handling to two of them. The constructor finds each required view in the source through the
 * Finder, casts it to the field's type and assigns it on the target. For back and submit_data it
 * also keeps the view in a private field and attaches a debouncing listener that forwards the
 * click to target.onViewClicked. unbind nulls every bound field, detaches both listeners and
 * clears target, so a second call throws.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class TaskStaffListActivity_ViewBinding<T extends TaskStaffListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view apart from target.back so unbind can still reach it to detach the listener
   * after the target fields are nulled.
   */
  private View view2131361988;

  private View view2131364657;

  public TaskStaffListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found untyped first, so the same reference
    // can be cast for the field and kept for listener removal.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361988 = view;
    // Both listeners call the same onViewClicked, passing the clicked view, so the target must
    // tell back and submit_data apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.submit_data, "field 'submitData' and method 'onViewClicked'");
    target.submitData = finder.castView(view, R.id.submit_data, "field 'submitData'", TextView.class);
    view2131364657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectedRecyclerview = finder.findRequiredViewAsType(source, R.id.selected_recyclerview, "field 'selectedRecyclerview'", RecyclerView.class);
    target.selStaffLl = finder.findRequiredViewAsType(source, R.id.task_staff_list_sel_staff, "field 'selStaffLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.searchEt = null;
    target.progressBar = null;
    target.recyclerview = null;
    target.submitData = null;
    target.selectedRecyclerview = null;
    target.selStaffLl = null;

    // Listeners are removed through the private references, which unbind only clears after this
    // point.
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131364657.setOnClickListener(null);
    view2131364657 = null;

    this.target = null;
  }
}

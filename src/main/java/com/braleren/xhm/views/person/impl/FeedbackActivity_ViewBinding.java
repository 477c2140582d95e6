/*
 * Finds each annotated view of FeedbackActivity in source, casts it to the field's type and stores
 * it in that field. It also routes clicks on the submit view to onViewClicked. unbind undoes this
 * once by clearing the fields and the click listener.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.feedbackTopnavibar = finder.findRequiredViewAsType(source, R.id.feedback_topnavibar, "field 'feedbackTopnavibar'", TopNaviBar.class);
    target.feedbackContentEt = finder.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    target.feedbackImageListRv = finder.findRequiredViewAsType(source, R.id.feedback_imageList_rv, "field 'feedbackImageListRv'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit' and method 'onViewClicked'");
    target.feedbackSubmit = finder.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'", TextView.class);
    // Kept so unbind can still remove the listener after the activity's feedbackSubmit field is
    // cleared.
    submitView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.countTv = finder.findRequiredViewAsType(source, R.id.count, "field 'countTv'", TextView.class);
    target.activityRootView = finder.findRequiredViewAsType(source, R.id.feedback_root_rl, "field 'activityRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackTopnavibar = null;
    target.feedbackContentEt = null;
    target.feedbackImageListRv = null;
    target.feedbackSubmit = null;
    target.countTv = null;
    target.activityRootView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

/*
 * Looks up TaskCommentActivity's three required views by id and stores them in the activity's
 * fields, and unbind clears them again. No listeners are attached here, because the activity wires
 * the submit click itself.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class TaskCommentActivity_ViewBinding<T extends TaskCommentActivity> implements Unbinder {
  protected T target;

  public TaskCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.serviceCommentTopbar = finder.findRequiredViewAsType(source, R.id.service_comment_topbar, "field 'serviceCommentTopbar'", TopNaviBar.class);
    target.serviceCommentSubmit = finder.findRequiredViewAsType(source, R.id.service_comment_submit, "field 'serviceCommentSubmit'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceCommentTopbar = null;
    target.serviceCommentSubmit = null;
    target.recyclerview = null;

    this.target = null;
  }
}

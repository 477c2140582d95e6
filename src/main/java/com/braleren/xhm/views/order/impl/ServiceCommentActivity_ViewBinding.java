/*
 * Binds ServiceCommentActivity's seven annotated view fields to its layout by id, failing with the
 * quoted field description if a view is missing or of the wrong type. No click methods are bound
 * here, because the activity sets the submit listener itself. unbind therefore only nulls the
 * fields and clears target.
 */
package com.braleren.xhm.views.order.impl;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ServiceCommentActivity_ViewBinding<T extends ServiceCommentActivity> implements Unbinder {
  protected T target;

  public ServiceCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.serviceCommentTopbar = finder.findRequiredViewAsType(source, R.id.service_comment_topbar, "field 'serviceCommentTopbar'", TopNaviBar.class);
    target.serviceCommentAvatar = finder.findRequiredViewAsType(source, R.id.service_comment_avatar, "field 'serviceCommentAvatar'", SimpleDraweeView.class);
    target.serviceCommentName = finder.findRequiredViewAsType(source, R.id.service_comment_name, "field 'serviceCommentName'", TextView.class);
    target.serviceCommentSubmit = finder.findRequiredViewAsType(source, R.id.service_comment_submit, "field 'serviceCommentSubmit'", TextView.class);
    target.comment1Rb = finder.findRequiredViewAsType(source, R.id.comment_1_rb, "field 'comment1Rb'", RatingBar.class);
    target.comment2Rb = finder.findRequiredViewAsType(source, R.id.comment_2_rb, "field 'comment2Rb'", RatingBar.class);
    target.comment3Rb = finder.findRequiredViewAsType(source, R.id.comment_3_rb, "field 'comment3Rb'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceCommentTopbar = null;
    target.serviceCommentAvatar = null;
    target.serviceCommentName = null;
    target.serviceCommentSubmit = null;
    target.comment1Rb = null;
    target.comment2Rb = null;
    target.comment3Rb = null;

    this.target = null;
  }
}

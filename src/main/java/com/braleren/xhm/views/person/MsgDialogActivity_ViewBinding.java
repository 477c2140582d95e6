/*
 * Binds MsgDialogActivity's views and click handler and later releases them. The constructor looks
 * up each required view by id, casts it, stores it in the activity's fields, and attaches a
 * debounced click listener on the close view that calls onViewClicked. unbind reverses this,
 * clearing the fields and the listener, and can succeed only once.
 */
package com.braleren.xhm.views.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MsgDialogActivity_ViewBinding<T extends MsgDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the close view so unbind can detach its click listener.
   */
  private View view2131363454;

  public MsgDialogActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.msgTitle = finder.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgContent = finder.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    // The close view is fetched once as a plain View so the same object both fills msgClose and
    // carries the click listener.
    view = finder.findRequiredView(source, R.id.msg_close, "field 'msgClose' and method 'onViewClicked'");
    target.msgClose = finder.castView(view, R.id.msg_close, "field 'msgClose'", TextView.class);
    view2131363454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgTitle = null;
    target.msgContent = null;
    target.msgClose = null;

    // Removing the listener drops its reference to the target activity.
    view2131363454.setOnClickListener(null);
    view2131363454 = null;

    this.target = null;
  }
}

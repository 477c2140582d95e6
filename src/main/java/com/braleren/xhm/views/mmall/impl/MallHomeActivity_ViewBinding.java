/*
 * Binds the message view, content frame, back button, tab layout and parent layout of
 * MallHomeActivity by id, and sends debounced back-button clicks to onViewClicked. unbind nulls
 * those fields, removes the listener and clears the target, and throws if it is called a second
 * time.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallHomeActivity_ViewBinding<T extends MallHomeActivity> implements Unbinder {
  protected T target;

  /**
   * The back-button view, kept only so unbind can detach its listener.
   */
  private View view2131361990;

  public MallHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.fgContent = finder.findRequiredViewAsType(source, R.id.fgContent, "field 'fgContent'", FrameLayout.class);
    // Looked up once so that the same view is cast into backMain and also receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.back_main, "field 'backMain' and method 'onViewClicked'");
    target.backMain = finder.castView(view, R.id.back_main, "field 'backMain'", ImageView.class);
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.mConstraintLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'mConstraintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once the target is null, any further call fails instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message = null;
    target.fgContent = null;
    target.backMain = null;
    target.tabLayout = null;
    target.mConstraintLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131361990.setOnClickListener(null);
    view2131361990 = null;

    this.target = null;
  }
}

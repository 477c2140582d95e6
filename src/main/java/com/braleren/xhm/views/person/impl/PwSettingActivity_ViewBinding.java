/*
 * Binds PwSettingActivity's top bar and its data-password entry. Taps on the entry go through a
 * debouncing listener to the target's no-argument onViewClicked. unbind nulls both fields,
 * detaches the listener and clears the target, so a repeated unbind throws.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Fills PwSettingActivity's view fields and wires the data-password entry to onViewClicked.
 */
public class PwSettingActivity_ViewBinding<T extends PwSettingActivity> implements Unbinder {
  protected T target;

  private View viewSetupDataPw;

  public PwSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    view = finder.findRequiredView(source, R.id.setup_data_pw, "field 'setupDataPw' and method 'onViewClicked'");
    target.setupDataPw = finder.castView(view, R.id.setup_data_pw, "field 'setupDataPw'", TextView.class);
    viewSetupDataPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because only this one entry leads to onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.setupDataPw = null;

    viewSetupDataPw.setOnClickListener(null);
    viewSetupDataPw = null;

    this.target = null;
  }
}

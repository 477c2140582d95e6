/*
 * Fills SettingActivity's view fields from the layout and routes clicks on the logout and the two
 * password rows to its onViewClicked. The constructor does every lookup and keeps the three
 * clickable views, so unbind can detach their listeners and null every field. Unbinding a second
 * time throws.
 */
package com.braleren.xhm.views.person.impl;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Logout row kept so unbind can remove its listener; the next two fields do the same for the two
   * password rows.
   */
  private View view2131363320;

  private View view2131364425;

  private View view2131364426;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups: if the layout lacks one of these IDs, binding fails rather than leaving a
    // null field.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.newsSwitch = finder.findRequiredViewAsType(source, R.id.news_switch, "field 'newsSwitch'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view2131363320 = view;
    // Debounced listener: taps that arrive before the main loop re-enables clicking are dropped,
    // across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setup_data_pw, "field 'setupDataPw' and method 'onViewClicked'");
    target.setupDataPw = finder.castView(view, R.id.setup_data_pw, "field 'setupDataPw'", TextView.class);
    view2131364425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setup_zhangkou_pw, "field 'setupZhangKouPw' and method 'onViewClicked'");
    target.setupZhangKouPw = finder.castView(view, R.id.setup_zhangkou_pw, "field 'setupZhangKouPw'", TextView.class);
    view2131364426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_zhuxiao gets only its field here; its click listener is set in SettingActivity.initUI.
    target.btn_zhuxiao = finder.findRequiredViewAsType(source, R.id.btn_zhuxiao, "field 'btn_zhuxiao'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.newsSwitch = null;
    target.logout = null;
    target.setupDataPw = null;
    target.setupZhangKouPw = null;
    target.btn_zhuxiao = null;

    view2131363320.setOnClickListener(null);
    view2131363320 = null;
    view2131364425.setOnClickListener(null);
    view2131364425 = null;
    view2131364426.setOnClickListener(null);
    view2131364426 = null;

    this.target = null;
  }
}

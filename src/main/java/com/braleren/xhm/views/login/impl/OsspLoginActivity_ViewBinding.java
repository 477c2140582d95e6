/*
 * Fills the OsspLoginActivity view fields from source through Finder and connects the eye icon and
 * the login button to target.onViewClicked. The constructor does every lookup at once, and a
 * required lookup fails if an id is missing or has the wrong type. The two clickable views are
 * also kept in private fields so unbind can remove their listeners. After unbind, every bound
 * field on the target is null and a second unbind throws.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class OsspLoginActivity_ViewBinding<T extends OsspLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear this view's click listener after target.loginPwVisiable has been
   * nulled.
   */
  private View viewPwVisiable;

  private View viewLoginBt;

  public OsspLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.loginPhoneEt = finder.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    target.loginPwEt = finder.findRequiredViewAsType(source, R.id.login_pw_et, "field 'loginPwEt'", EditText.class);
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType, because the
    // plain View reference is also needed to attach the listener.
    view = finder.findRequiredView(source, R.id.login_pw_visiable, "field 'loginPwVisiable' and method 'onViewClicked'");
    target.loginPwVisiable = finder.castView(view, R.id.login_pw_visiable, "field 'loginPwVisiable'", ImageView.class);
    viewPwVisiable = view;
    // Debouncing listener: a click that arrives before the previous one has reset is ignored, so
    // rapid taps don't toggle or log in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPwLl = finder.findRequiredViewAsType(source, R.id.login_pw_ll, "field 'loginPwLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onViewClicked'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'", TextView.class);
    viewLoginBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is cleared last, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.loginPhoneEt = null;
    target.loginPwEt = null;
    target.loginPwVisiable = null;
    target.loginPwLl = null;
    target.loginBt = null;

    viewPwVisiable.setOnClickListener(null);
    viewPwVisiable = null;
    viewLoginBt.setOnClickListener(null);
    viewLoginBt = null;

    this.target = null;
  }
}

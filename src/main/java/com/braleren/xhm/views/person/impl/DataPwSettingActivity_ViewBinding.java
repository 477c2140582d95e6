/*
 * Fills DataPwSettingActivity's annotated fields with views looked up in source through the
 * Finder, and gives the three clickable views a debouncing listener that forwards to
 * onViewClicked. unbind undoes this: it clears the fields, detaches the listeners and drops the
 * target, so calling it a second time throws.
 */
package com.braleren.xhm.views.person.impl;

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

public class DataPwSettingActivity_ViewBinding<T extends DataPwSettingActivity> implements Unbinder {
  protected T target;

  /**
   * References to the three clicked views, kept so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view2131364108;

  private View view2131363314;

  private View view2131364107;

  public DataPwSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type, so a layout
    // without these ids fails at bind time.
    target.registerpassPhoneEt = finder.findRequiredViewAsType(source, R.id.registerpass_phone_et, "field 'registerpassPhoneEt'", EditText.class);
    target.registerpassVerificationEt = finder.findRequiredViewAsType(source, R.id.registerpass_verification_et, "field 'registerpassVerificationEt'", EditText.class);
    // Clickable views are looked up first, then cast, so the same reference is stored in the
    // target, remembered here and given the listener.
    view = finder.findRequiredView(source, R.id.registerpass_getverification, "field 'registerpassGetverification' and method 'onViewClicked'");
    target.registerpassGetverification = finder.castView(view, R.id.registerpass_getverification, "field 'registerpassGetverification'", TextView.class);
    view2131364108 = view;
    // The debouncing listener drops a click that arrives right after another, which keeps repeated
    // taps from firing onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerpassPw = finder.findRequiredViewAsType(source, R.id.registerpass_pw, "field 'registerpassPw'", EditText.class);
    target.registerpassPwComfirm = finder.findRequiredViewAsType(source, R.id.registerpass_pw_comfirm, "field 'registerpassPwComfirm'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_pw_visiable, "field 'loginPwVisiable' and method 'onViewClicked'");
    target.loginPwVisiable = finder.castView(view, R.id.login_pw_visiable, "field 'loginPwVisiable'", ImageView.class);
    view2131363314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPwLl = finder.findRequiredViewAsType(source, R.id.login_pw_ll, "field 'loginPwLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.registerpass_bt, "field 'registerpassBt' and method 'onViewClicked'");
    target.registerpassBt = finder.castView(view, R.id.registerpass_bt, "field 'registerpassBt'", TextView.class);
    view2131364107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so this guard makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerpassPhoneEt = null;
    target.registerpassVerificationEt = null;
    target.registerpassGetverification = null;
    target.registerpassPw = null;
    target.registerpassPwComfirm = null;
    target.loginPwVisiable = null;
    target.loginPwLl = null;
    target.registerpassBt = null;
    target.topbar = null;

    // Listeners are removed through the saved references because the target's fields are already
    // null at this point.
    view2131364108.setOnClickListener(null);
    view2131364108 = null;
    view2131363314.setOnClickListener(null);
    view2131363314 = null;
    view2131364107.setOnClickListener(null);
    view2131364107 = null;

    this.target = null;
  }
}

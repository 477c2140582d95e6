/*
 * Finds each view of the login layout in the source through the Finder, stores it in the matching
 * LoginActivity field, and attaches debouncing click listeners that forward to onViewClicked for
 * the user protocol, both ossp views and the privacy protocol. The four clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears every field and can succeed
 * only once.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * These four fields each hold one clickable view so unbind can remove its listener; for
   * private_protocol this is the only reference, since the activity has no field for it.
   */
  private View view2131365201;

  private View view2131363678;

  private View view2131363679;

  private View view2131363960;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The raw view is fetched first because it serves both the cast field and the listener; a
    // missing id makes the call fail with this description.
    view = finder.findRequiredView(source, R.id.user_protocol, "field 'userProtocol' and method 'onViewClicked'");
    target.userProtocol = finder.castView(view, R.id.user_protocol, "field 'userProtocol'", TextView.class);
    view2131365201 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one call; the class given must match the
    // view in the layout or the cast fails.
    target.loginTopnavibar = finder.findRequiredViewAsType(source, R.id.login_topnavibar, "field 'loginTopnavibar'", TopNaviBar.class);
    target.loginByMyt = finder.findRequiredViewAsType(source, R.id.login_by_myt, "field 'loginByMyt'", RadioButton.class);
    target.loginByPhone = finder.findRequiredViewAsType(source, R.id.login_by_phone, "field 'loginByPhone'", RadioButton.class);
    target.loginPhoneEt = finder.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", ClearEditText.class);
    target.loginPwEt = finder.findRequiredViewAsType(source, R.id.login_pw_et, "field 'loginPwEt'", EditText.class);
    target.loginPwLl = finder.findRequiredViewAsType(source, R.id.login_pw_ll, "field 'loginPwLl'", RelativeLayout.class);
    target.loginVerificationEt = finder.findRequiredViewAsType(source, R.id.login_verification_et, "field 'loginVerificationEt'", EditText.class);
    target.loginGetverification = finder.findRequiredViewAsType(source, R.id.login_getverification, "field 'loginGetverification'", TextView.class);
    target.loginGetverificationLl = finder.findRequiredViewAsType(source, R.id.login_getverification_ll, "field 'loginGetverificationLl'", LinearLayout.class);
    target.loginBt = finder.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", TextView.class);
    target.loginTip = finder.findRequiredViewAsType(source, R.id.login_tip, "field 'loginTip'", TextView.class);
    target.loginTypeRg = finder.findRequiredViewAsType(source, R.id.login_type, "field 'loginTypeRg'", RadioGroup.class);
    target.loginPwVisiable = finder.findRequiredViewAsType(source, R.id.login_pw_visiable, "field 'loginPwVisiable'", ImageView.class);
    target.loginRegister = finder.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
    target.loginForget = finder.findRequiredViewAsType(source, R.id.login_forget, "field 'loginForget'", TextView.class);
    view = finder.findRequiredView(source, R.id.ossp_img, "field 'osspImg' and method 'onViewClicked'");
    target.osspImg = finder.castView(view, R.id.ossp_img, "field 'osspImg'", ImageView.class);
    view2131363678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ossp_text, "field 'osspText' and method 'onViewClicked'");
    target.osspText = finder.castView(view, R.id.ossp_text, "field 'osspText'", TextView.class);
    view2131363679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found only to attach its listener; no activity field receives this view.
    view = finder.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
    view2131363960 = view;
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
    // A second unbind call throws here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.userProtocol = null;
    target.loginTopnavibar = null;
    target.loginByMyt = null;
    target.loginByPhone = null;
    target.loginPhoneEt = null;
    target.loginPwEt = null;
    target.loginPwLl = null;
    target.loginVerificationEt = null;
    target.loginGetverification = null;
    target.loginGetverificationLl = null;
    target.loginBt = null;
    target.loginTip = null;
    target.loginTypeRg = null;
    target.loginPwVisiable = null;
    target.loginRegister = null;
    target.loginForget = null;
    target.osspImg = null;
    target.osspText = null;

    // Listeners are removed so these views no longer call into the target.
    view2131365201.setOnClickListener(null);
    view2131365201 = null;
    view2131363678.setOnClickListener(null);
    view2131363678 = null;
    view2131363679.setOnClickListener(null);
    view2131363679 = null;
    view2131363960.setOnClickListener(null);
    view2131363960 = null;

    // Cleared last, so a later unbind hits the check at the top.
    this.target = null;
  }
}

/*
 * Connects FindPwActivity's annotated fields to their views and routes clicks on the code and
 * submit views to onViewClicked. It keeps those two views so unbind can detach their listeners and
 * clear every field. Unbind may run only once.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class FindPwActivity_ViewBinding<T extends FindPwActivity> implements Unbinder {
  protected T target;

  /**
   * The views that received click listeners are kept here so unbind can remove the listeners; the
   * other views need only their fields cleared.
   */
  private View view2131364108;

  private View view2131364107;

  public FindPwActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.registerpassTopnavibar = finder.findRequiredViewAsType(source, R.id.registerpass_topnavibar, "field 'registerpassTopnavibar'", TopNaviBar.class);
    target.registerpassPhoneEt = finder.findRequiredViewAsType(source, R.id.registerpass_phone_et, "field 'registerpassPhoneEt'", EditText.class);
    target.registerpassVerificationEt = finder.findRequiredViewAsType(source, R.id.registerpass_verification_et, "field 'registerpassVerificationEt'", EditText.class);
    // Looked up as a plain View first because the same object both fills the field and receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.registerpass_getverification, "field 'registerpassGetverification' and method 'onViewClicked'");
    target.registerpassGetverification = finder.castView(view, R.id.registerpass_getverification, "field 'registerpassGetverification'", TextView.class);
    view2131364108 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // countdowns or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerpassPw = finder.findRequiredViewAsType(source, R.id.registerpass_pw, "field 'registerpassPw'", EditText.class);
    target.registerpassPwComfirm = finder.findRequiredViewAsType(source, R.id.registerpass_pw_comfirm, "field 'registerpassPwComfirm'", EditText.class);
    view = finder.findRequiredView(source, R.id.registerpass_bt, "field 'registerpassBt' and method 'onViewClicked'");
    target.registerpassBt = finder.castView(view, R.id.registerpass_bt, "field 'registerpassBt'", TextView.class);
    view2131364107 = view;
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
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerpassTopnavibar = null;
    target.registerpassPhoneEt = null;
    target.registerpassVerificationEt = null;
    target.registerpassGetverification = null;
    target.registerpassPw = null;
    target.registerpassPwComfirm = null;
    target.registerpassBt = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // onViewClicked after unbind.
    view2131364108.setOnClickListener(null);
    view2131364108 = null;
    view2131364107.setOnClickListener(null);
    view2131364107 = null;

    this.target = null;
  }
}

/*
 * Looks up the activity's top bar by resource ID when constructed and assigns it to the target's
 * field. On unbind it nulls that field and its own target reference.
 */
package com.braleren.xhm.views.login.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class UserPrivateProtocolActivity_ViewBinding<T extends UserPrivateProtocolActivity> implements Unbinder {
  protected T target;

  public UserPrivateProtocolActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userProtocolTopbar = finder.findRequiredViewAsType(source, R.id.user_protocol_topbar, "field 'userProtocolTopbar'", TopNaviBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds the target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProtocolTopbar = null;

    this.target = null;
  }
}

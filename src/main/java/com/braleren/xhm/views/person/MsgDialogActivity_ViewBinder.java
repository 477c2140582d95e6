/*
 * ButterKnife entry point that binds a MsgDialogActivity by creating a
 * MsgDialogActivity_ViewBinding for the given finder and source; the returned Unbinder later
 * clears those bindings.
 */
package com.braleren.xhm.views.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgDialogActivity_ViewBinder implements ViewBinder<MsgDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, MsgDialogActivity target, Object source) {
    return new MsgDialogActivity_ViewBinding<>(target, finder, source);
  }
}

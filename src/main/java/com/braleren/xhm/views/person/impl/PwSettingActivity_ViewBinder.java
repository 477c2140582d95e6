/*
 * Binds a PwSettingActivity by handing target, finder and source to a new
 * PwSettingActivity_ViewBinding and returning it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PwSettingActivity_ViewBinder implements ViewBinder<PwSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, PwSettingActivity target, Object source) {
    return new PwSettingActivity_ViewBinding<>(target, finder, source);
  }
}

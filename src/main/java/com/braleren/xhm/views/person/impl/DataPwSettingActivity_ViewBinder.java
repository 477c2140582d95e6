/*
 * Gives ButterKnife a binder for DataPwSettingActivity; each bind call creates a
 * DataPwSettingActivity_ViewBinding that wires the target's views.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataPwSettingActivity_ViewBinder implements ViewBinder<DataPwSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, DataPwSettingActivity target, Object source) {
    return new DataPwSettingActivity_ViewBinding<>(target, finder, source);
  }
}

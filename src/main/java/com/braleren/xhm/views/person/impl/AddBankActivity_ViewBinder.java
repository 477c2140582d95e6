/*
 * The entry point ButterKnife uses for an AddBankActivity: it creates the binding that looks up
 * its views and returns it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBankActivity_ViewBinder implements ViewBinder<AddBankActivity> {
  @Override
  public Unbinder bind(Finder finder, AddBankActivity target, Object source) {
    return new AddBankActivity_ViewBinding<>(target, finder, source);
  }
}

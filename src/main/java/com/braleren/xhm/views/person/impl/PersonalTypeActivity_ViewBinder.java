/*
 * Binds a PersonalTypeActivity by handing target, finder and source to a new
 * PersonalTypeActivity_ViewBinding and returning it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalTypeActivity_ViewBinder implements ViewBinder<PersonalTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalTypeActivity target, Object source) {
    return new PersonalTypeActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates a PersonInfoEditActivity_ViewBinding for the given activity and source; that constructor
 * performs every lookup, and the returned object is its Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonInfoEditActivity_ViewBinder implements ViewBinder<PersonInfoEditActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonInfoEditActivity target, Object source) {
    return new PersonInfoEditActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands Butter Knife the binding object for MultiSelectStoreActivity by wrapping the given target,
 * finder and source in a MultiSelectStoreActivity_ViewBinding.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiSelectStoreActivity_ViewBinder implements ViewBinder<MultiSelectStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, MultiSelectStoreActivity target, Object source) {
    return new MultiSelectStoreActivity_ViewBinding<>(target, finder, source);
  }
}

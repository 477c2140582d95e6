/*
 * Gives ButterKnife a binder that hooks up a CollectionServiceFragment's views by creating a
 * CollectionServiceFragment_ViewBinding for the given target, finder and source.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionServiceFragment_ViewBinder implements ViewBinder<CollectionServiceFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectionServiceFragment target, Object source) {
    return new CollectionServiceFragment_ViewBinding<>(target, finder, source);
  }
}

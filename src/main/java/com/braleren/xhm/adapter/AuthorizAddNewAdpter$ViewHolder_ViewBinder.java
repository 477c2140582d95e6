/*
 * Gives ButterKnife the binding for AuthorizAddNewAdpter.ViewHolder by wrapping the target, finder
 * and source in the matching ViewBinding.
 */
package com.braleren.xhm.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorizAddNewAdpter$ViewHolder_ViewBinder implements ViewBinder<AuthorizAddNewAdpter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AuthorizAddNewAdpter.ViewHolder target, Object source) {
    return new AuthorizAddNewAdpter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

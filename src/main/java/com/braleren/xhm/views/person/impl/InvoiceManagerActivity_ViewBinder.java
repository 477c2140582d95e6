/*
 * Binds an InvoiceManagerActivity by constructing its InvoiceManagerActivity_ViewBinding, which
 * doubles as the Unbinder returned to the caller.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvoiceManagerActivity_ViewBinder implements ViewBinder<InvoiceManagerActivity> {
  @Override public Unbinder bind(Finder finder, InvoiceManagerActivity target, Object source) {
    return new InvoiceManagerActivity_ViewBinding<>(target, finder, source);
  }
}

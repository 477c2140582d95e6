/*
 * Reuses the goods detail binding for ServiceDetailFragment: the constructor hands everything to
 * the parent, which binds and unbinds the same fields.
 */
package com.braleren.xhm.views.xhm.impl;

import butterknife.internal.Finder;

import com.braleren.xhm.views.mall.impl.GoodsDetailFragment_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class ServiceDetailFragment_ViewBinding<T extends ServiceDetailFragment> extends GoodsDetailFragment_ViewBinding<T> {
  public ServiceDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
  }
}

package com.braleren.xhm.views.xhm.impl;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

// Generated code from Butter Knife. Do not modify!
public class ServiceDetailFragment_ViewBinding<T extends ServiceDetailFragment> implements Unbinder {
  protected T target;

  public ServiceDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.detailWeb = finder.findRequiredViewAsType(source, R.id.detail_web, "field 'detailWeb'", WebView.class);
    target.procedureWeb = finder.findRequiredViewAsType(source, R.id.procedure_web, "field 'procedureWeb'", WebView.class);
    target.precautionWeb = finder.findRequiredViewAsType(source, R.id.precaution_web, "field 'precautionWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailWeb = null;
    target.procedureWeb = null;
    target.precautionWeb = null;

    this.target = null;
  }
}

/*
 * Looks up H5Activity's top bar and web view in the source through the Finder, failing if either
 * is missing. unbind clears both fields and the target, and throws if it is called a second time.
 */
package com.braleren.xhm.views.person.impl;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  public H5Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.h5Topbar = finder.findRequiredViewAsType(source, R.id.h5_topbar, "field 'h5Topbar'", TopNaviBar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.h5_content, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.h5Topbar = null;
    target.webView = null;

    this.target = null;
  }
}

/*
 * Fills a UserProtocolActivity's top bar and WebView fields from source by resource ID when
 * constructed, and the Finder fails if either view is absent. On unbind it nulls both fields and
 * forgets the target.
 */
package com.braleren.xhm.views.login.impl;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> implements Unbinder {
  protected T target;

  public UserProtocolActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userProtocolTopbar = finder.findRequiredViewAsType(source, R.id.user_protocol_topbar, "field 'userProtocolTopbar'", TopNaviBar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.user_protocol_content, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProtocolTopbar = null;
    target.webView = null;

    this.target = null;
  }
}

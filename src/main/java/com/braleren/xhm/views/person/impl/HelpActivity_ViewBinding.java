/*
 * Binds HelpActivity's top bar and four tappable entries in the constructor and undoes this in
 * unbind. Each entry is found by id in source, cast to its declared type (two LinearLayouts, two
 * TextViews) and stored in the target. Each one also gets a debouncing listener that forwards the
 * tapped view to the target's single onClick, which must branch on that view. The four views are
 * held here as well, so unbind can remove their listeners after nulling the target's fields.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Fills HelpActivity's view fields and wires the call, WeChat, order-service and express views
 * to onClick.
 */
public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  private View viewHelpCall;

  private View viewHelpWx;

  private View viewHelpOrderService;

  private View viewHelpCheckExpress;

  public HelpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.helpTopnavibar = finder.findRequiredViewAsType(source, R.id.help_topnavibar, "field 'helpTopnavibar'", TopNaviBar.class);
    // Each view is fetched once, untyped, because the same object is both cast into a field and
    // given a listener. castView fails if the view with that id is not of the expected type.
    view = finder.findRequiredView(source, R.id.help_call, "field 'helpCall' and method 'onClick'");
    target.helpCall = finder.castView(view, R.id.help_call, "field 'helpCall'", LinearLayout.class);
    viewHelpCall = view;
    // Butter Knife's debouncing listener ignores clicks on any of its listeners until the main
    // thread has run again after the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_wx, "field 'helpWx' and method 'onClick'");
    target.helpWx = finder.castView(view, R.id.help_wx, "field 'helpWx'", LinearLayout.class);
    viewHelpWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_order_service, "field 'helpOrderService' and method 'onClick'");
    target.helpOrderService = finder.castView(view, R.id.help_order_service, "field 'helpOrderService'", TextView.class);
    viewHelpOrderService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_check_express, "field 'helpCheckExpress' and method 'onClick'");
    target.helpCheckExpress = finder.castView(view, R.id.help_check_express, "field 'helpCheckExpress'", TextView.class);
    viewHelpCheckExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpTopnavibar = null;
    target.helpCall = null;
    target.helpWx = null;
    target.helpOrderService = null;
    target.helpCheckExpress = null;

    // Each held view loses its listener, which captured the target, and is then dropped.
    viewHelpCall.setOnClickListener(null);
    viewHelpCall = null;
    viewHelpWx.setOnClickListener(null);
    viewHelpWx = null;
    viewHelpOrderService.setOnClickListener(null);
    viewHelpOrderService = null;
    viewHelpCheckExpress.setOnClickListener(null);
    viewHelpCheckExpress = null;

    this.target = null;
  }
}

/*
 * Binds MallOrderPaySelectFragment's close icon into actionClose and routes clicks on the close,
 * Alipay and WeChat views to onViewClicked, which switches on the view id. All wiring happens in
 * the constructor. The three private view fields exist only so unbind can detach the listeners
 * later. findRequiredView fails when an id is missing from the inflated layout, so the layout must
 * contain all three views.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallOrderPaySelectFragment_ViewBinding<T extends MallOrderPaySelectFragment> implements Unbinder {
  protected T target;

  private View actionCloseView;

  private View aliPayView;

  private View weChatPayView;

  public MallOrderPaySelectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The close view is needed twice, as a field and as a click source, so it is found once and
    // cast separately.
    view = finder.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onViewClicked'");
    target.actionClose = finder.castView(view, R.id.action_close, "field 'actionClose'", ImageView.class);
    actionCloseView = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not request pay info twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Alipay and WeChat views get click handling only; the fragment keeps no field for them.
    view = finder.findRequiredView(source, R.id.view_ali_pay, "method 'onViewClicked'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_weChat_pay, "method 'onViewClicked'");
    weChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionClose = null;

    actionCloseView.setOnClickListener(null);
    actionCloseView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;

    this.target = null;
  }
}

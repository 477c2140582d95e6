/*
 * Connects the close icon and the two payment rows of MallPaySelectFragment to its onViewClicked
 * through debounced click listeners. Each listener passes the clicked view, so the fragment can
 * switch on its id. Only the close icon is also stored in a fragment field. The payment rows are
 * kept only here, so that unbind can remove their listeners. unbind clears the field, all three
 * listeners and then the target, so a second call throws IllegalStateException.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallPaySelectFragment_ViewBinding<T extends MallPaySelectFragment> implements Unbinder {
  protected T target;

  private View actionCloseView;

  private View viewAliPay;

  private View viewWeChatPay;

  public MallPaySelectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onViewClicked'");
    target.actionClose = finder.castView(view, R.id.action_close, "field 'actionClose'", ImageView.class);
    actionCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is named, because no fragment field receives this view.
    view = finder.findRequiredView(source, R.id.view_ali_pay, "method 'onViewClicked'");
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_weChat_pay, "method 'onViewClicked'");
    viewWeChatPay = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionClose = null;

    // Each stored view has its listener removed before the reference is dropped, so no listener
    // keeps the fragment reachable.
    actionCloseView.setOnClickListener(null);
    actionCloseView = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewWeChatPay.setOnClickListener(null);
    viewWeChatPay = null;

    this.target = null;
  }
}

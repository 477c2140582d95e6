/*
 * Wires the pay-selection fragment's close icon and its Alipay and WeChat Pay option views so that
 * each click passes through a debouncing listener to the fragment's single onViewClicked handler,
 * which must tell the three views apart by the view it receives. unbind undoes this wiring and may
 * run only once per binding.
 */
package com.braleren.xhm.views.fitup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class EngineerPaySelectFragment_ViewBinding<T extends EngineerPaySelectFragment> implements Unbinder {
  protected T target;

  private View actionCloseView;

  private View aliPayView;

  private View weChatPayView;

  public EngineerPaySelectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Only the close icon is also stored in a fragment field; the two payment views are looked up
    // just to attach their click listeners.
    view = finder.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onViewClicked'");
    target.actionClose = finder.castView(view, R.id.action_close, "field 'actionClose'", ImageView.class);
    actionCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_ali_pay, "method 'onViewClicked'");
    // Each bound view is kept in this class so that unbind can remove its listener later.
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
    // target is set to null at the end of unbind, so a second call fails here.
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

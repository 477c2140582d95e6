/*
 * Binds EnterPaySelectFragment to its inflated view. It stores the close image in actionClose and
 * sends clicks on the close, Alipay and WeChat views to onViewClicked. unbind undoes this by
 * clearing the field, all three listeners and the target, and may run only once.
 */
package com.braleren.xhm.views.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class EnterPaySelectFragment_ViewBinding<T extends EnterPaySelectFragment> implements Unbinder {
  protected T target;

  private View actionCloseView;

  private View aliPayView;

  private View weChatPayView;

  public EnterPaySelectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onViewClicked'");
    target.actionClose = finder.castView(view, R.id.action_close, "field 'actionClose'", ImageView.class);
    actionCloseView = view;
    // ButterKnife's debouncing listener ignores further clicks arriving in quick succession, so a
    // double tap does not fire two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_ali_pay, "method 'onViewClicked'");
    // The pay views are not stored on the fragment; they are kept here only so unbind can remove
    // their listeners.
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
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionClose = null;

    actionCloseView.setOnClickListener(null);
    actionCloseView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;

    // Clearing the target marks the binding as released for the check above.
    this.target = null;
  }
}

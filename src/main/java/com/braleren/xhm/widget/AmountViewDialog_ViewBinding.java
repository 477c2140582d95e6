/*
 * Connects an AmountViewDialog to its layout. The constructor finds the amount field and both
 * image buttons, stores them in the dialog's fields, and sends clicks from plus, minus, cancel and
 * submit to the dialog's onClick. Each clicked view is kept in its own field so that unbind can
 * later remove its listener. unbind clears the dialog's view fields and the target, so it can run
 * only once.
 */
package com.braleren.xhm.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class AmountViewDialog_ViewBinding<T extends AmountViewDialog> implements Unbinder {
  protected T target;

  private View view2131363123;

  private View view2131363111;

  private View view2131364935;

  private View view2131365125;

  public AmountViewDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mEtAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cut, "field 'mCutImageView' and method 'onClick'");
    target.mCutImageView = finder.castView(view, R.id.iv_cut, "field 'mCutImageView'", ImageView.class);
    view2131363123 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mAddImageView' and method 'onClick'");
    target.mAddImageView = finder.castView(view, R.id.iv_add, "field 'mAddImageView'", ImageView.class);
    view2131363111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel and submit have no field in the dialog, so only the view for listener removal is
    // kept.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131364935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131365125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here rather than on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAmount = null;
    target.mCutImageView = null;
    target.mAddImageView = null;

    view2131363123.setOnClickListener(null);
    view2131363123 = null;
    view2131363111.setOnClickListener(null);
    view2131363111 = null;
    view2131364935.setOnClickListener(null);
    view2131364935 = null;
    view2131365125.setOnClickListener(null);
    view2131365125 = null;

    this.target = null;
  }
}

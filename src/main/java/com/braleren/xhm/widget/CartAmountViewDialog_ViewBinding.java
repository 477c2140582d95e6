/*
 * Binds CartAmountViewDialog: it assigns the amount field and the two icon fields, and routes
 * clicks on minus, plus, cancel and submit to the dialog's onClick. unbind() nulls the fields and
 * removes each listener, and may run only once.
 */
package com.braleren.xhm.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class CartAmountViewDialog_ViewBinding<T extends CartAmountViewDialog> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners even after the dialog's
   * fields are cleared.
   */
  private View cutClickView;
  private View addClickView;
  private View cancelClickView;
  private View submitClickView;

  public CartAmountViewDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEtAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    View view;
    // The view is found once and used both for the field, through castView, and for the click
    // listener. A missing id or a wrong type throws, naming the field or method.
    view = finder.findRequiredView(source, R.id.iv_cut, "field 'mCutImageView' and method 'onClick'");
    target.mCutImageView = finder.castView(view, R.id.iv_cut, "field 'mCutImageView'", ImageView.class);
    this.cutClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap gives one onClick call and one
    // step of the amount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mAddImageView' and method 'onClick'");
    target.mAddImageView = finder.castView(view, R.id.iv_add, "field 'mAddImageView'", ImageView.class);
    this.addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and submit have no fields; only their clicks are bound.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    this.cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    this.submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAmount = null;
    target.mCutImageView = null;
    target.mAddImageView = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // dialog.
    this.cutClickView.setOnClickListener(null);
    this.cutClickView = null;
    this.addClickView.setOnClickListener(null);
    this.addClickView = null;
    this.cancelClickView.setOnClickListener(null);
    this.cancelClickView = null;
    this.submitClickView.setOnClickListener(null);
    this.submitClickView = null;

    this.target = null;
  }
}

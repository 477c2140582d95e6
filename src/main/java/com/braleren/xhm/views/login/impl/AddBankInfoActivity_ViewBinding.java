/*
 * Connects AddBankInfoActivity's annotated fields to their views by resource id, and unbind later
 * clears them. The binding keeps the target until unbind, which may run only once.
 */
package com.braleren.xhm.views.login.impl;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class AddBankInfoActivity_ViewBinding<T extends AddBankInfoActivity> implements Unbinder {
  protected T target;

  public AddBankInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or the view is not of the given class, so a layout change surfaces at bind time.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.bankNum = finder.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", EditText.class);
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bankSub = finder.findRequiredViewAsType(source, R.id.bank_sub, "field 'bankSub'", EditText.class);
    target.cardType = finder.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.bankNum = null;
    target.bankName = null;
    target.bankSub = null;
    target.cardType = null;

    // Clearing the target is what marks this binding as used; the null check above depends on it.
    this.target = null;
  }
}

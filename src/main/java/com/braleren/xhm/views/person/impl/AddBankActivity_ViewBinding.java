/*
 * Binds the nine views of an AddBankActivity to its fields. Clicks on the submit view go through a
 * debouncing listener, which drops rapid repeats, to onViewClicked(). The submit view is kept so
 * that unbind can detach its listener; unbind then clears every field and throws if called a
 * second time.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  private View submitClickView;

  public AddBankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, naming the quoted
    // field.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.idcard = finder.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.bankNum = finder.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", EditText.class);
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bankSub = finder.findRequiredViewAsType(source, R.id.bank_sub, "field 'bankSub'", EditText.class);
    target.cardType = finder.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", EditText.class);
    target.bankPhone = finder.findRequiredViewAsType(source, R.id.bank_phone, "field 'bankPhone'", EditText.class);
    View view;
    // The submit view is found raw and then cast, so one object serves the field, the listener and
    // unbind.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.userName = null;
    target.idcard = null;
    target.bankNum = null;
    target.bankName = null;
    target.bankSub = null;
    target.cardType = null;
    target.bankPhone = null;
    target.submit = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}

/*
 * Fills the view fields of a ChangePhoneActivity and sends clicks on the code button and the
 * submit button to its onClick; unbind undoes both. The two clickable views are kept in their own
 * fields, so unbind can still detach their listeners after the activity fields are cleared.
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

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View view2131362236;

  private View view2131362235;

  public ChangePhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks one of these ids, or has a view of another
    // type, fails here during binding instead of leaving a null field.
    target.changephoneTopnavibar = finder.findRequiredViewAsType(source, R.id.changephone_topnavibar, "field 'changephoneTopnavibar'", TopNaviBar.class);
    target.changephonePhoneEt = finder.findRequiredViewAsType(source, R.id.changephone_phone_et, "field 'changephonePhoneEt'", EditText.class);
    target.changephoneVerificationEt = finder.findRequiredViewAsType(source, R.id.changephone_verification_et, "field 'changephoneVerificationEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.changephone_getverification, "field 'changephoneGetverification' and method 'onClick'");
    target.changephoneGetverification = finder.castView(view, R.id.changephone_getverification, "field 'changephoneGetverification'", TextView.class);
    view2131362236 = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.changephone_bt, "field 'changephoneBt' and method 'onClick'");
    target.changephoneBt = finder.castView(view, R.id.changephone_bt, "field 'changephoneBt'", TextView.class);
    view2131362235 = view;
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
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changephoneTopnavibar = null;
    target.changephonePhoneEt = null;
    target.changephoneVerificationEt = null;
    target.changephoneGetverification = null;
    target.changephoneBt = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    view2131362236.setOnClickListener(null);
    view2131362236 = null;
    view2131362235.setOnClickListener(null);
    view2131362235 = null;

    this.target = null;
  }
}

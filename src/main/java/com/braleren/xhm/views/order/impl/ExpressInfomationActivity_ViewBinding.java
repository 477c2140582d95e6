/*
 * Fills the four view fields of ExpressInfomationActivity from the source by id, each one required
 * and type-checked. No listeners are attached, so unbind only nulls those fields and the target.
 */
package com.braleren.xhm.views.order.impl;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ExpressInfomationActivity_ViewBinding<T extends ExpressInfomationActivity> implements Unbinder {
  protected T target;

  public ExpressInfomationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.expressinfoTopbar = finder.findRequiredViewAsType(source, R.id.expressinfo_topbar, "field 'expressinfoTopbar'", TopNaviBar.class);
    target.expressinfoExpressname = finder.findRequiredViewAsType(source, R.id.expressinfo_expressname, "field 'expressinfoExpressname'", EditText.class);
    target.expressinfoExpressnum = finder.findRequiredViewAsType(source, R.id.expressinfo_expressnum, "field 'expressinfoExpressnum'", EditText.class);
    target.expressinfoSubmit = finder.findRequiredViewAsType(source, R.id.expressinfo_submit, "field 'expressinfoSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expressinfoTopbar = null;
    target.expressinfoExpressname = null;
    target.expressinfoExpressnum = null;
    target.expressinfoSubmit = null;

    // Cleared last so the check above catches any repeat call.
    this.target = null;
  }
}

/*
 * Finds the top bar, the type label and the editable value field by id and assigns them to the
 * activity's fields. Each lookup is required and typed, so a missing or mismatched view fails
 * during binding. unbind clears the fields and the target.
 */
package com.braleren.xhm.views.person.impl;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class ChangePersonInfoActivity_ViewBinding<T extends ChangePersonInfoActivity> implements Unbinder {
  protected T target;

  public ChangePersonInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.changeinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.changeinfo_topnavibar, "field 'changeinfoTopnavibar'", TopNaviBar.class);
    target.changeinfoType = finder.findRequiredViewAsType(source, R.id.changeinfo_type, "field 'changeinfoType'", TextView.class);
    target.changeinfoValue = finder.findRequiredViewAsType(source, R.id.changeinfo_value, "field 'changeinfoValue'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeinfoTopnavibar = null;
    target.changeinfoType = null;
    target.changeinfoValue = null;

    this.target = null;
  }
}

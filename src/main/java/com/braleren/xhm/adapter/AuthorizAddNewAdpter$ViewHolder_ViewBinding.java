/*
 * Looks up the store, phone and name views of an AuthorizAddNewAdpter.ViewHolder by id and assigns
 * them to its fields. Each lookup is required and checks the view's type; unbind clears the fields
 * again.
 */
package com.braleren.xhm.adapter;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class AuthorizAddNewAdpter$ViewHolder_ViewBinding<T extends AuthorizAddNewAdpter.ViewHolder> implements Unbinder {
  protected T target;

  public AuthorizAddNewAdpter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.store = finder.findRequiredViewAsType(source, R.id.auth_store, "field 'store'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.auth_phone, "field 'phone'", EditText.class);
    target.name = finder.findRequiredViewAsType(source, R.id.auth_name, "field 'name'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.store = null;
    target.phone = null;
    target.name = null;

    this.target = null;
  }
}

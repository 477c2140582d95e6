/*
 * Wires LoanActivity's views to its fields and routes taps on the confirm view to onViewClicked,
 * then undoes all of it on unbind. The constructor fills every field at once from source, so the
 * views must already be present there. Unbind clears the fields, detaches the click listener and
 * drops the target, and it can run only once per binding.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class LoanActivity_ViewBinding<T extends LoanActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm view so unbind can still detach its listener after target.confirm has been
   * nulled.
   */
  private View view2131362356;

  public LoanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // Fetched as a plain View first so the same instance both fills the cast field and gets the
    // listener; a missing id throws here, naming both field and method.
    view2131362356 = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view2131362356, R.id.confirm, "field 'confirm'", TextView.class);
    view2131362356.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.successNotice = finder.findRequiredViewAsType(source, R.id.success_notice, "field 'successNotice'", TextView.class);
    target.applySuccessLayout = finder.findRequiredViewAsType(source, R.id.apply_success_layout, "field 'applySuccessLayout'", LinearLayout.class);
    target.applyLayout = finder.findRequiredViewAsType(source, R.id.apply_layout, "field 'applyLayout'", LinearLayout.class);
    target.editLayout = finder.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.cardView = null;
    target.name = null;
    target.phone = null;
    target.confirm = null;
    target.successNotice = null;
    target.applySuccessLayout = null;
    target.applyLayout = null;
    target.editLayout = null;

    view2131362356.setOnClickListener(null);
    view2131362356 = null;

    this.target = null;
  }
}

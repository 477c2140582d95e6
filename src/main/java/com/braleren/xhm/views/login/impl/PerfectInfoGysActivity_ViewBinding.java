/*
 * Binds the supplier registration screen's views to PerfectInfoGysActivity's fields by resource id
 * and connects the submit button to the activity's onViewClicked. The constructor performs
 * required lookups, each failing with an exception naming the field if its view is absent or of
 * another type. Submit is the one view given a listener, and its reference is kept here. unbind
 * nulls the ten bound fields, removes that listener and clears the target, so a second unbind call
 * throws.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class PerfectInfoGysActivity_ViewBinding<T extends PerfectInfoGysActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view apart from the target's field so its listener can still be removed after
   * the field is nulled.
   */
  private View view2131363823;

  public PerfectInfoGysActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.perfectinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.perfectinfo_topnavibar, "field 'perfectinfoTopnavibar'", TopNaviBar.class);
    target.perfectinfoUsername = finder.findRequiredViewAsType(source, R.id.perfectinfo_username, "field 'perfectinfoUsername'", NoEmojiEditText.class);
    target.perfectinfoOssp = finder.findRequiredViewAsType(source, R.id.perfectinfo_ossp, "field 'perfectinfoOssp'", EditText.class);
    target.perfectinfoOsspLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_ossp_ll, "field 'perfectinfoOsspLl'", LinearLayout.class);
    target.perfectinfoGys = finder.findRequiredViewAsType(source, R.id.perfectinfo_gys, "field 'perfectinfoGys'", TextView.class);
    target.perfectinfoGysLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_gys_ll, "field 'perfectinfoGysLl'", LinearLayout.class);
    // The submit view is fetched as a plain View first so the same object can be cast into the
    // field and given the click listener.
    view = finder.findRequiredView(source, R.id.perfectinfo_submit, "field 'perfectinfoSubmit' and method 'onViewClicked'");
    target.perfectinfoSubmit = finder.castView(view, R.id.perfectinfo_submit, "field 'perfectinfoSubmit'", TextView.class);
    view2131363823 = view;
    // The debouncing listener drops extra taps that arrive before the first is handled. This
    // matters because the activity's handler either starts a lookup or sends a registration on
    // each call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoUsernameLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_username_ll, "field 'perfectinfoUsernameLl'", LinearLayout.class);
    target.perfectinfoNickname = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname, "field 'perfectinfoNickname'", NoEmojiEditText.class);
    target.perfectinfoNicknameLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname_ll, "field 'perfectinfoNicknameLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws instead of acting on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.perfectinfoTopnavibar = null;
    target.perfectinfoUsername = null;
    target.perfectinfoOssp = null;
    target.perfectinfoOsspLl = null;
    target.perfectinfoGys = null;
    target.perfectinfoGysLl = null;
    target.perfectinfoSubmit = null;
    target.perfectinfoUsernameLl = null;
    target.perfectinfoNickname = null;
    target.perfectinfoNicknameLl = null;

    // Removing the listener releases its captured reference to the activity, which would otherwise
    // stay reachable through the submit view.
    view2131363823.setOnClickListener(null);
    view2131363823 = null;

    this.target = null;
  }
}

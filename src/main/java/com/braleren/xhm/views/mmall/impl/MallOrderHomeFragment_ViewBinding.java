/*
 * Assigns MallOrderHomeFragment's header views and radio buttons from a source and routes clicks
 * on the search icon to clickView. The search view is kept in a field only so that unbind can
 * remove its listener. unbind then clears every bound field and the target, so a repeated unbind
 * throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallOrderHomeFragment_ViewBinding<T extends MallOrderHomeFragment> implements Unbinder {
  protected T target;

  private View view7f0a0551;

  public MallOrderHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // topBar and viewBar are typed as plain View, so no cast check is made for them.
    target.topBar = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.viewBar = finder.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbMy = finder.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rbAll = finder.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.iv_search, "method 'clickView'");
    view7f0a0551 = view;
    // The debouncing listener ignores a click that arrives while another is still being handled,
    // so a fast double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.viewBar = null;
    target.tvTitle = null;
    target.rbMy = null;
    target.rbAll = null;
    target.radioGroup = null;

    view7f0a0551.setOnClickListener(null);
    view7f0a0551 = null;

    this.target = null;
  }
}

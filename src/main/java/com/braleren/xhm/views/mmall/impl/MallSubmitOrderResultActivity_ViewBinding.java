/*
 * Binds the four annotated views of MallSubmitOrderResultActivity by id into its fields. It makes
 * the see-order and back-home text views call onViewClicked through debounced listeners. unbind
 * clears those fields and listeners and can succeed only once.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MallSubmitOrderResultActivity_ViewBinding<T extends MallSubmitOrderResultActivity> implements Unbinder {
  protected T target;

  private View view2131625885;

  private View view2131625886;

  public MallSubmitOrderResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topbar'", TopNaviBar.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The view is looked up once and then cast, because it serves both as the tvSeeOrder field and
    // as a click source. If the view has the wrong type, castView fails and names the field.
    view = finder.findRequiredView(source, R.id.tv_see_order, "field 'tvSeeOrder' and method 'onViewClicked'");
    target.tvSeeOrder = finder.castView(view, R.id.tv_see_order, "field 'tvSeeOrder'", TextView.class);
    // Remembered so that unbind can remove this listener.
    view2131625885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = finder.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view2131625886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvMoney = null;
    target.tvSeeOrder = null;
    target.tvBackHome = null;

    // Clearing the listeners breaks the references from the views back to the activity.
    view2131625885.setOnClickListener(null);
    view2131625885 = null;
    view2131625886.setOnClickListener(null);
    view2131625886 = null;

    this.target = null;
  }
}

/*
 * Binds the order-submit screen's views to the fields of a MallOrderSubmitActivity, and releases
 * them again. The constructor finds each view by resource id in the given source through
 * ButterKnife's Finder. The Finder throws an exception naming the field if a required view is
 * missing or has the wrong type. The submit text view also gets a click listener that calls the
 * activity's onViewClicked. unbind undoes this: it clears every field, removes that listener and
 * drops the target.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MallOrderSubmitActivity_ViewBinding<T extends MallOrderSubmitActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View tvSubmitView;

  public MallOrderSubmitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topbar'", TopNaviBar.class);
    target.tvAllMoneyTip = finder.findRequiredViewAsType(source, R.id.tv_all_money_tip, "field 'tvAllMoneyTip'", TextView.class);
    View view;
    // The description names both the field and the method, so a lookup failure points at both uses
    // of this id.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps leads to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAllMoeny = finder.findRequiredViewAsType(source, R.id.tv_all_moeny, "field 'tvAllMoeny'", TextView.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The top background is bound as a plain View, so it needs no type cast.
    target.viewTopBg = finder.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    target.tvPersonName = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = finder.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvBzTip = finder.findRequiredViewAsType(source, R.id.tv_bz_tip, "field 'tvBzTip'", TextView.class);
    target.etBz = finder.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls the target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvAllMoneyTip = null;
    target.tvSubmit = null;
    target.tvAllMoeny = null;
    target.rlBottom = null;
    target.viewTopBg = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.recyclerView = null;
    target.cardView = null;
    target.tvBzTip = null;
    target.etBz = null;
    target.frameLayout = null;

    // Removing the listener frees the anonymous class, which captured the target, so it no longer
    // holds the activity after unbind.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}

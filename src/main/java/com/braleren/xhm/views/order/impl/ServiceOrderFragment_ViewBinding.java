/*
 * Binds a ServiceOrderFragment to its layout and later releases it. The constructor finds each
 * required view in source and stores it in the matching fragment field. For the four radio buttons
 * it also attaches a debounced click listener that calls onViewClicked. unbind reverses every
 * step: it nulls the fields, removes the four listeners and drops target, so a second unbind
 * throws.
 */
package com.braleren.xhm.views.order.impl;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.ViewPagerFixed;

public class ServiceOrderFragment_ViewBinding<T extends ServiceOrderFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the views that received click listeners, so unbind can remove those
   * listeners later.
   */
  private View undealtView;

  private View dealtView;

  private View commentView;

  private View allView;

  public ServiceOrderFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source; the description string is used in
    // that error message, and castView checks that the view really is a RadioButton.
    View view;
    view = finder.findRequiredView(source, R.id.serviceorder_list_undealt, "field 'undealtRb' and method 'onViewClicked'");
    target.undealtRb = finder.castView(view, R.id.serviceorder_list_undealt, "field 'undealtRb'", RadioButton.class);
    undealtView = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the clicked view
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.underlineUndealt = finder.findRequiredView(source, R.id.underline_undealt, "field 'underlineUndealt'");
    view = finder.findRequiredView(source, R.id.serviceorder_list_dealt, "field 'dealtRb' and method 'onViewClicked'");
    target.dealtRb = finder.castView(view, R.id.serviceorder_list_dealt, "field 'dealtRb'", RadioButton.class);
    dealtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.underlineDealt = finder.findRequiredView(source, R.id.underline_dealt, "field 'underlineDealt'");
    view = finder.findRequiredView(source, R.id.serviceorder_list_comment, "field 'commentRb' and method 'onViewClicked'");
    target.commentRb = finder.castView(view, R.id.serviceorder_list_comment, "field 'commentRb'", RadioButton.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.underlineComment = finder.findRequiredView(source, R.id.underline_comment, "field 'underlineComment'");
    view = finder.findRequiredView(source, R.id.serviceorder_list_all, "field 'allRb' and method 'onViewClicked'");
    target.allRb = finder.castView(view, R.id.serviceorder_list_all, "field 'allRb'", RadioButton.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.underlineAll = finder.findRequiredView(source, R.id.underline_all, "field 'underlineAll'");
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.service_order_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.service_order_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.serviceorderTablayout = finder.findRequiredViewAsType(source, R.id.serviceorder_tablayout, "field 'serviceorderTablayout'", TabLayout.class);
    target.serviceorderViewpager = finder.findRequiredViewAsType(source, R.id.serviceorder_viewpager, "field 'serviceorderViewpager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.undealtRb = null;
    target.underlineUndealt = null;
    target.dealtRb = null;
    target.underlineDealt = null;
    target.commentRb = null;
    target.underlineComment = null;
    target.allRb = null;
    target.underlineAll = null;
    target.recyclerview = null;
    target.xrefreshview = null;
    target.serviceorderTablayout = null;
    target.serviceorderViewpager = null;

    // Removing the listeners stops the views from holding references to the fragment after unbind.
    undealtView.setOnClickListener(null);
    undealtView = null;
    dealtView.setOnClickListener(null);
    dealtView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    allView.setOnClickListener(null);
    allView = null;

    this.target = null;
  }
}

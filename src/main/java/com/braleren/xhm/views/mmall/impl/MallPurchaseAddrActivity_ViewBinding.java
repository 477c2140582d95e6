/*
 * Binds the address form's top bar, labels, input fields and divider lines to the fields of a
 * MallPurchaseAddrActivity. The region field and the submit button also get debounced click
 * listeners that pass the clicked view to onViewClicked, where the activity switches on its id. A
 * missing view or a wrong type makes the Finder throw while the binding is built. unbind clears
 * every field, removes both listeners and drops the target, so it can run only once.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MallPurchaseAddrActivity_ViewBinding<T extends MallPurchaseAddrActivity> implements Unbinder {
  protected T target;

  /**
   * Region and submit views are also kept here, because unbind needs them to remove the listeners
   * after the activity fields are cleared.
   */
  private View tvSelectAddrView;

  private View tvSubmitView;

  public MallPurchaseAddrActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopNaviBar.class);
    target.tvPersonNameTip = finder.findRequiredViewAsType(source, R.id.tv_person_name_tip, "field 'tvPersonNameTip'", TextView.class);
    target.etPersonName = finder.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    // Divider lines are bound as plain Views, so they need no type cast.
    target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvPersonPhoneTip = finder.findRequiredViewAsType(source, R.id.tv_person_phone_tip, "field 'tvPersonPhoneTip'", TextView.class);
    target.etPersonPhone = finder.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.viewLine2 = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvPersonAddrTip = finder.findRequiredViewAsType(source, R.id.tv_person_addr_tip, "field 'tvPersonAddrTip'", TextView.class);
    View view;
    // The description names both the field and the click method, so a lookup failure points at
    // both uses of tv_select_addr.
    view = finder.findRequiredView(source, R.id.tv_select_addr, "field 'tvSelectAddr' and method 'onViewClicked'");
    target.tvSelectAddr = finder.castView(view, R.id.tv_select_addr, "field 'tvSelectAddr'", TextView.class);
    tvSelectAddrView = view;
    // Both listeners forward the view that was tapped, because the activity routes region
    // selection and submit through one method by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine3 = finder.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.tvPersonAddrDetailTip = finder.findRequiredViewAsType(source, R.id.tv_person_addr_detail_tip, "field 'tvPersonAddrDetailTip'", TextView.class);
    target.etPersonAddrDetail = finder.findRequiredViewAsType(source, R.id.et_person_addr_detail, "field 'etPersonAddrDetail'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    // The target is nulled at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.tvPersonNameTip = null;
    target.etPersonName = null;
    target.viewLine1 = null;
    target.tvPersonPhoneTip = null;
    target.etPersonPhone = null;
    target.viewLine2 = null;
    target.tvPersonAddrTip = null;
    target.tvSelectAddr = null;
    target.viewLine3 = null;
    target.tvPersonAddrDetailTip = null;
    target.etPersonAddrDetail = null;
    target.tvSubmit = null;

    // Detaching the listeners frees the anonymous classes, which captured the target, so they no
    // longer keep the activity reachable.
    tvSelectAddrView.setOnClickListener(null);
    tvSelectAddrView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}

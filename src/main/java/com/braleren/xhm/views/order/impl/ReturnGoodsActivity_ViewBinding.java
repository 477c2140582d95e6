/*
 * Fills ReturnGoodsActivity's view fields from the layout and routes taps on the reduce, add and
 * confirm views to onViewClicked. The constructor looks up each view by id and keeps the three
 * clickable ones in private fields. unbind later clears every target field, detaches those three
 * listeners and drops the target, so a second unbind throws.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ReturnGoodsActivity_ViewBinding<T extends ReturnGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131364146;

  private View view2131364133;

  private View view2131364136;

  public ReturnGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent or the view has
    // the wrong type, rather than leaving the field null.
    target.returnTopbar = finder.findRequiredViewAsType(source, R.id.return_topbar, "field 'returnTopbar'", TopNaviBar.class);
    target.returnOrdernum = finder.findRequiredViewAsType(source, R.id.return_ordernum, "field 'returnOrdernum'", TextView.class);
    target.returnGoodsname = finder.findRequiredViewAsType(source, R.id.return_goodsname, "field 'returnGoodsname'", TextView.class);
    target.returnCanReturnnum = finder.findRequiredViewAsType(source, R.id.return_can_returnnum, "field 'returnCanReturnnum'", TextView.class);
    // Clickable views are fetched first as a plain View and then cast for the field, so the same
    // object also receives the listener.
    view = finder.findRequiredView(source, R.id.return_reduce, "field 'returnReduce' and method 'onViewClicked'");
    target.returnReduce = finder.castView(view, R.id.return_reduce, "field 'returnReduce'", ImageView.class);
    view2131364146 = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // dispatched, which keeps a fast double tap on reduce or add from changing the count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnNum = finder.findRequiredViewAsType(source, R.id.return_num, "field 'returnNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.return_add, "field 'returnAdd' and method 'onViewClicked'");
    target.returnAdd = finder.castView(view, R.id.return_add, "field 'returnAdd'", ImageView.class);
    view2131364133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnCanReurnprice = finder.findRequiredViewAsType(source, R.id.return_can_reurnprice, "field 'returnCanReurnprice'", TextView.class);
    target.returnReason = finder.findRequiredViewAsType(source, R.id.return_reason, "field 'returnReason'", EditText.class);
    target.servicedorderImageListRv = finder.findRequiredViewAsType(source, R.id.servicedorder_imageList_rv, "field 'servicedorderImageListRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.return_comfirm, "field 'returnComfirm' and method 'onViewClicked'");
    target.returnComfirm = finder.castView(view, R.id.return_comfirm, "field 'returnComfirm'", TextView.class);
    view2131364136 = view;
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
    // target is set to null at the end of unbind, so this guard makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnTopbar = null;
    target.returnOrdernum = null;
    target.returnGoodsname = null;
    target.returnCanReturnnum = null;
    target.returnReduce = null;
    target.returnNum = null;
    target.returnAdd = null;
    target.returnCanReurnprice = null;
    target.returnReason = null;
    target.servicedorderImageListRv = null;
    target.returnComfirm = null;

    // Removing the listeners releases their references to the activity.
    view2131364146.setOnClickListener(null);
    view2131364146 = null;
    view2131364133.setOnClickListener(null);
    view2131364133 = null;
    view2131364136.setOnClickListener(null);
    view2131364136 = null;

    this.target = null;
  }
}

/*
 * Looks up each of the activity's ten bound views by id from source and stores them in its fields.
 * For the reduce, add and confirm views it also installs a DebouncingOnClickListener that forwards
 * to target.onClick. Those three views are kept in private fields so unbind can detach their
 * listeners after nulling the target's fields. unbind may be called only once, because it clears
 * target, and a second call throws.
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

public class ReplaceGoodsActivity_ViewBinding<T extends ReplaceGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners. Without that step, the views would keep
   * forwarding clicks to the released activity.
   */
  private View replaceReduceView;
  private View replaceAddView;
  private View replaceComfirmView;

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public ReplaceGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.replaceTopbar = finder.findRequiredViewAsType(source, R.id.replace_topbar, "field 'replaceTopbar'", TopNaviBar.class);
    target.replaceOrdernum = finder.findRequiredViewAsType(source, R.id.replace_ordernum, "field 'replaceOrdernum'", TextView.class);
    target.replaceGoodsname = finder.findRequiredViewAsType(source, R.id.replace_goodsname, "field 'replaceGoodsname'", TextView.class);
    target.replaceCanReplacenum = finder.findRequiredViewAsType(source, R.id.replace_can_replacenum, "field 'replaceCanReplacenum'", TextView.class);
    View view;
    // Uses findRequiredView followed by castView, not findRequiredViewAsType, because the raw View
    // is also needed to attach a listener. The description names both the field and the method for
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.replace_reduce, "field 'replaceReduce' and method 'onClick'");
    target.replaceReduce = finder.castView(view, R.id.replace_reduce, "field 'replaceReduce'", ImageView.class);
    replaceReduceView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous one has finished,
    // so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.replaceNum = finder.findRequiredViewAsType(source, R.id.replace_num, "field 'replaceNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.replace_add, "field 'replaceAdd' and method 'onClick'");
    target.replaceAdd = finder.castView(view, R.id.replace_add, "field 'replaceAdd'", ImageView.class);
    replaceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.replaceReason = finder.findRequiredViewAsType(source, R.id.replace_reason, "field 'replaceReason'", EditText.class);
    target.servicedorderImageListRv = finder.findRequiredViewAsType(source, R.id.servicedorder_imageList_rv, "field 'servicedorderImageListRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.replace_comfirm, "field 'replaceComfirm' and method 'onClick'");
    target.replaceComfirm = finder.castView(view, R.id.replace_comfirm, "field 'replaceComfirm'", TextView.class);
    replaceComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replaceTopbar = null;
    target.replaceOrdernum = null;
    target.replaceGoodsname = null;
    target.replaceCanReplacenum = null;
    target.replaceReduce = null;
    target.replaceNum = null;
    target.replaceAdd = null;
    target.replaceReason = null;
    target.servicedorderImageListRv = null;
    target.replaceComfirm = null;

    // Detaches the forwarding listeners so the views no longer reference the activity through
    // target.
    replaceReduceView.setOnClickListener(null);
    replaceReduceView = null;
    replaceAddView.setOnClickListener(null);
    replaceAddView = null;
    replaceComfirmView.setOnClickListener(null);
    replaceComfirmView = null;

    this.target = null;
  }
}

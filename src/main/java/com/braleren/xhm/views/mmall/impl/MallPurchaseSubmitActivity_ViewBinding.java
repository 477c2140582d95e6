/*
 * Connects MallPurchaseSubmitActivity's view fields to the views in its layout and attaches
 * onViewClicked to six clickable views. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. Views that take clicks are also kept in this object's
 * own fields, so unbind can remove their listeners. unbind may run only once: it clears every
 * target field, detaches the listeners and drops the target, and a second call throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallPurchaseSubmitActivity_ViewBinding<T extends MallPurchaseSubmitActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Submit button, kept so unbind can remove its click listener.
   */
  private View view2131362158;

  /**
   * Supplier number text view, kept for unbind.
   */
  private View view2131365129;

  /**
   * Delivery address text view, kept for unbind.
   */
  private View view2131365102;

  /**
   * Back icon, kept for unbind.
   */
  private View view2131363116;

  /**
   * Supplier arrow icon; it has no field on the activity and is bound only for clicks.
   */
  private View view2131363165;

  /**
   * Delivery address arrow icon; like the supplier arrow, it is bound only for clicks.
   */
  private View view2131363158;

  public MallPurchaseSubmitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, and
    // castView checks that the view is a TextView before it is stored.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131362158 = view;
    // DebouncingOnClickListener ignores clicks that arrive while it is disabled after an earlier
    // click, until it enables itself again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks are looked up and cast in a single call.
    target.rlBtn = finder.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.ivStatusBg = finder.findRequiredViewAsType(source, R.id.iv_status_bg, "field 'ivStatusBg'", ImageView.class);
    // These fields are typed as plain View, so no cast is needed.
    target.viewTopZw = finder.findRequiredView(source, R.id.view_top_zw, "field 'viewTopZw'");
    target.viewOrderTop = finder.findRequiredView(source, R.id.view_order_top, "field 'viewOrderTop'");
    target.ivOrderStatus = finder.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPersonPhone = finder.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.tvPersonName = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvTakeAddr = finder.findRequiredViewAsType(source, R.id.tv_take_addr, "field 'tvTakeAddr'", TextView.class);
    target.ivStoreIcon = finder.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rlStore = finder.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.goodsRecycler = finder.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
    target.tvTotalText = finder.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llTotalMoney = finder.findRequiredViewAsType(source, R.id.ll_total_money, "field 'llTotalMoney'", LinearLayout.class);
    target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvOrderInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_order_info_title, "field 'tvOrderInfoTitle'", TextView.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The supplier text view both fills its field and opens the supplier picker through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_supplier_no, "field 'tvSupplierNo' and method 'onViewClicked'");
    target.tvSupplierNo = finder.castView(view, R.id.tv_supplier_no, "field 'tvSupplierNo'", TextView.class);
    view2131365129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The address text view both fills its field and opens the address screen through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_send_addr, "field 'tvSendAddr' and method 'onViewClicked'");
    target.tvSendAddr = finder.castView(view, R.id.tv_send_addr, "field 'tvSendAddr'", TextView.class);
    view2131365102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAutoCloseTime = finder.findRequiredViewAsType(source, R.id.et_auto_close_time, "field 'etAutoCloseTime'", EditText.class);
    target.llOrderInfo = finder.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.viewRemark = finder.findRequiredView(source, R.id.view_remark, "field 'viewRemark'");
    target.tvRemarkTip = finder.findRequiredViewAsType(source, R.id.tv_remark_tip, "field 'tvRemarkTip'", TextView.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.constraintLayout = finder.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // The back icon closes the screen through onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", FrameLayout.class);
    // Click-only lookup: the description names only the method, because no field receives this
    // view.
    view = finder.findRequiredView(source, R.id.iv_supplier_arrow, "method 'onViewClicked'");
    view2131363165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send_addr_arrow, "method 'onViewClicked'");
    view2131363158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity drop its references to the views.
    target.btnSubmit = null;
    target.rlBtn = null;
    target.ivStatusBg = null;
    target.viewTopZw = null;
    target.viewOrderTop = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvPersonPhone = null;
    target.tvPersonName = null;
    target.tvTakeAddr = null;
    target.ivStoreIcon = null;
    target.tvStoreName = null;
    target.rlStore = null;
    target.goodsRecycler = null;
    target.tvTotalText = null;
    target.tvTotal = null;
    target.llTotalMoney = null;
    target.rlGoods = null;
    target.tvOrderInfoTitle = null;
    target.tvOrderNo = null;
    target.tvSupplierNo = null;
    target.tvSendAddr = null;
    target.etAutoCloseTime = null;
    target.llOrderInfo = null;
    target.viewRemark = null;
    target.tvRemarkTip = null;
    target.etRemark = null;
    target.constraintLayout = null;
    target.scroll = null;
    target.ivBack = null;
    target.rlTopBar = null;
    target.stateLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131365129.setOnClickListener(null);
    view2131365129 = null;
    view2131365102.setOnClickListener(null);
    view2131365102 = null;
    view2131363116.setOnClickListener(null);
    view2131363116 = null;
    view2131363165.setOnClickListener(null);
    view2131363165 = null;
    view2131363158.setOnClickListener(null);
    view2131363158 = null;

    // Clearing target last arms the check at the top of unbind.
    this.target = null;
  }
}

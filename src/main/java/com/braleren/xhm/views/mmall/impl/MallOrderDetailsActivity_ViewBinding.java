/*
 * Connects the order-details screen's layout views to fields on a MallOrderDetailsActivity and
 * routes their clicks to the activity. The constructor looks up each view by resource id in
 * `source` and stores it on `target`. For the 28 clickable views, it also keeps the raw View here
 * and attaches a debounced listener that forwards to the one handler `onViewClicked`. Use goes in
 * two steps: construct once while the layout is attached, then call `unbind` exactly once.
 * `unbind` clears the activity's view fields, removes every listener it added and drops `target`,
 * and a second call throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

/**
 * Parameterised on the activity type so the same binder can serve MallOrderDetailsActivity or a
 * subclass, which must expose all the view fields and the `onViewClicked(View)` method referenced
 * below.
 */
public class MallOrderDetailsActivity_ViewBinding<T extends MallOrderDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until `unbind`, and
   * `unbind` uses a null value here to detect that bindings were already cleared.
   */
  protected T target;

  /**
   * Each `...View` field holds the same view object that was cast and assigned to the matching
   * target field. It is kept here because `unbind` nulls the target fields first and still needs
   * these references afterwards to detach the click listeners.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View btnAction3View;

  private View btnAction4View;

  private View btnAction5View;

  private View btnAction6View;

  private View btnAction7View;

  private View btnAction8View;

  private View btnAction9View;

  private View btnAction10View;

  private View btnAction11View;

  private View btnAction12View;

  /**
   * Declared in the order the views are bound in the constructor, not in numeric order.
   * btnAction17 follows 12, and 13 to 16 appear later. The order has no effect because every field
   * is set on its own.
   */
  private View btnAction17View;

  private View tvCopyNoView;

  private View tvOrderBeforeNoView;

  /**
   * Holds the back icon. It is the only clickable view kept here that is cast to ImageView rather
   * than TextView.
   */
  private View ivBackView;

  private View btnAction13View;

  private View btnAction14View;

  private View btnAction15View;

  private View btnAction16View;

  private View tvAboutOrderNoView;

  private View btnAction18View;

  private View btnAction19View;

  private View btnAction23View;

  private View btnAction20View;

  private View btnAction21View;

  private View btnAction22View;

  private View tvCopySapView;

  /**
   * Binds every view in one pass. Any required id that `source` cannot resolve, or any view of the
   * wrong class, makes the Finder throw, so the constructor either fills all fields or stops
   * partway. Views bound before the failure keep their values and listeners.
   */
  public MallOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A reusable holder for clickable views. They must first be fetched as a plain View so the
    // same object can be cast for the target, stored for `unbind` and given a listener.
    View view;
    // The description string names both the field and the method. Butter Knife puts it into the
    // exception message when the id is missing from `source`.
    view = finder.findRequiredView(source, R.id.btn_action1, "field 'btnAction1' and method 'onViewClicked'");
    // Casts to TextView and records the id and field name, so a layout element of another class
    // fails here with a readable error instead of a later ClassCastException.
    target.btnAction1 = finder.castView(view, R.id.btn_action1, "field 'btnAction1'", TextView.class);
    // Stores the uncast reference so `unbind` can clear the listener even after
    // `target.btnAction1` has been set to null.
    btnAction1View = view;
    // The debounced listener drops a rapid repeat click before it reaches the activity. In Butter
    // Knife the debounce is shared by all such listeners, so a tap on one action briefly blocks
    // the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into this single handler. It receives the clicked view,
        // whose id is the only thing separating, for example, btnAction1 from btnAction2.
        target.onViewClicked(v);
      }
    });
    // Same find, cast, keep and listen sequence as btnAction1. Each later clickable view repeats
    // these four steps with its own id and keep field.
    view = finder.findRequiredView(source, R.id.btn_action2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = finder.castView(view, R.id.btn_action2, "field 'btnAction2'", TextView.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action3, "field 'btnAction3' and method 'onViewClicked'");
    target.btnAction3 = finder.castView(view, R.id.btn_action3, "field 'btnAction3'", TextView.class);
    btnAction3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action4, "field 'btnAction4' and method 'onViewClicked'");
    target.btnAction4 = finder.castView(view, R.id.btn_action4, "field 'btnAction4'", TextView.class);
    btnAction4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action5, "field 'btnAction5' and method 'onViewClicked'");
    target.btnAction5 = finder.castView(view, R.id.btn_action5, "field 'btnAction5'", TextView.class);
    btnAction5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action6, "field 'btnAction6' and method 'onViewClicked'");
    target.btnAction6 = finder.castView(view, R.id.btn_action6, "field 'btnAction6'", TextView.class);
    btnAction6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action7, "field 'btnAction7' and method 'onViewClicked'");
    target.btnAction7 = finder.castView(view, R.id.btn_action7, "field 'btnAction7'", TextView.class);
    btnAction7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action8, "field 'btnAction8' and method 'onViewClicked'");
    target.btnAction8 = finder.castView(view, R.id.btn_action8, "field 'btnAction8'", TextView.class);
    btnAction8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action9, "field 'btnAction9' and method 'onViewClicked'");
    target.btnAction9 = finder.castView(view, R.id.btn_action9, "field 'btnAction9'", TextView.class);
    btnAction9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action10, "field 'btnAction10' and method 'onViewClicked'");
    target.btnAction10 = finder.castView(view, R.id.btn_action10, "field 'btnAction10'", TextView.class);
    btnAction10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action11, "field 'btnAction11' and method 'onViewClicked'");
    target.btnAction11 = finder.castView(view, R.id.btn_action11, "field 'btnAction11'", TextView.class);
    btnAction11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action12, "field 'btnAction12' and method 'onViewClicked'");
    target.btnAction12 = finder.castView(view, R.id.btn_action12, "field 'btnAction12'", TextView.class);
    btnAction12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnAction17 is bound here, between 12 and the non-clickable views. Its listener is identical
    // to the others, so its position only affects which lookup fails first if the layout lacks
    // several ids.
    view = finder.findRequiredView(source, R.id.btn_action17, "field 'btnAction17' and method 'onViewClicked'");
    target.btnAction17 = finder.castView(view, R.id.btn_action17, "field 'btnAction17'", TextView.class);
    btnAction17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener are found and cast in one call, and no extra reference is kept,
    // because `unbind` only has to null the target field.
    target.rlBtn = finder.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.ivStatusBg = finder.findRequiredViewAsType(source, R.id.iv_status_bg, "field 'ivStatusBg'", ImageView.class);
    // Bound as plain View with no cast, so any layout element with this id satisfies it. The same
    // holds for `viewOrderTop` below.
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
    // Binding stops at the view lookup. This RecyclerView gets no adapter or layout manager here,
    // so the activity must set those before it can show items.
    target.goodsRecycler = finder.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
    target.llTotalMoney = finder.findRequiredViewAsType(source, R.id.ll_total_money, "field 'llTotalMoney'", LinearLayout.class);
    target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvOrderInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_order_info_title, "field 'tvOrderInfoTitle'", TextView.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The copy control sits between the order-number fields but follows the same clickable
    // pattern. Its clicks also arrive at `onViewClicked`, not at a separate copy method.
    view = finder.findRequiredView(source, R.id.tv_copy_no, "field 'tvCopyNo' and method 'onViewClicked'");
    target.tvCopyNo = finder.castView(view, R.id.tv_copy_no, "field 'tvCopyNo'", TextView.class);
    tvCopyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Most order detail rows come in pairs: a `tv...` text view holding the value and an `ll...`
    // LinearLayout that wraps the row. Both are bound, so the activity can fill the text and show
    // or hide the whole row on its own.
    target.tvOrderType = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderPayType = finder.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.llOrderPayType = finder.findRequiredViewAsType(source, R.id.ll_order_pay_type, "field 'llOrderPayType'", LinearLayout.class);
    target.tvOrderApplyReason = finder.findRequiredViewAsType(source, R.id.tv_order_apply_reason, "field 'tvOrderApplyReason'", TextView.class);
    target.llOrderApplyReason = finder.findRequiredViewAsType(source, R.id.ll_order_apply_reason, "field 'llOrderApplyReason'", LinearLayout.class);
    // The second RecyclerView. Like `goodsRecycler` and `recyclerBackOrder`, it is only located
    // here and left unconfigured.
    target.recyclerOrderApplyPhoto = finder.findRequiredViewAsType(source, R.id.recycler_order_apply_photo, "field 'recyclerOrderApplyPhoto'", RecyclerView.class);
    target.llOrderApplyPhoto = finder.findRequiredViewAsType(source, R.id.ll_order_apply_photo, "field 'llOrderApplyPhoto'", LinearLayout.class);
    target.tvOrderBz = finder.findRequiredViewAsType(source, R.id.tv_order_bz, "field 'tvOrderBz'", TextView.class);
    target.llOrderBz = finder.findRequiredViewAsType(source, R.id.ll_order_bz, "field 'llOrderBz'", LinearLayout.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llOrderTime = finder.findRequiredViewAsType(source, R.id.ll_order_time, "field 'llOrderTime'", LinearLayout.class);
    target.tvOrderPayTime = finder.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.llOrderPayTime = finder.findRequiredViewAsType(source, R.id.ll_order_pay_time, "field 'llOrderPayTime'", LinearLayout.class);
    target.tvOrderExaminePerson = finder.findRequiredViewAsType(source, R.id.tv_order_examine_person, "field 'tvOrderExaminePerson'", TextView.class);
    target.llOrderExaminePerson = finder.findRequiredViewAsType(source, R.id.ll_order_examine_person, "field 'llOrderExaminePerson'", LinearLayout.class);
    target.tvOrderExamineTime = finder.findRequiredViewAsType(source, R.id.tv_order_examine_time, "field 'tvOrderExamineTime'", TextView.class);
    target.llOrderExamineTime = finder.findRequiredViewAsType(source, R.id.ll_order_examine_time, "field 'llOrderExamineTime'", LinearLayout.class);
    target.tvOrderRefuseBz = finder.findRequiredViewAsType(source, R.id.tv_order_refuse_bz, "field 'tvOrderRefuseBz'", TextView.class);
    target.llOrderRefuseBz = finder.findRequiredViewAsType(source, R.id.ll_order_refuse_bz, "field 'llOrderRefuseBz'", LinearLayout.class);
    target.tvOrderDeliverPerson = finder.findRequiredViewAsType(source, R.id.tv_order_deliver_person, "field 'tvOrderDeliverPerson'", TextView.class);
    target.llOrderDeliverPerson = finder.findRequiredViewAsType(source, R.id.ll_order_deliver_person, "field 'llOrderDeliverPerson'", LinearLayout.class);
    target.tvOrderDeliverTime = finder.findRequiredViewAsType(source, R.id.tv_order_deliver_time, "field 'tvOrderDeliverTime'", TextView.class);
    target.llOrderDeliverTime = finder.findRequiredViewAsType(source, R.id.ll_order_deliver_time, "field 'llOrderDeliverTime'", LinearLayout.class);
    target.tvOrderCloseTime = finder.findRequiredViewAsType(source, R.id.tv_order_close_time, "field 'tvOrderCloseTime'", TextView.class);
    target.llOrderCloseTime = finder.findRequiredViewAsType(source, R.id.ll_order_close_time, "field 'llOrderCloseTime'", LinearLayout.class);
    target.llOrderInfo = finder.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    // Invoice views are bound unconditionally like everything else, so the layout must contain
    // them even for orders that never show an invoice.
    target.tvInvoiceMoney = finder.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceNo = finder.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
    target.tvInvoiceBz = finder.findRequiredViewAsType(source, R.id.tv_invoice_bz, "field 'tvInvoiceBz'", TextView.class);
    target.tvBackOrderTitle = finder.findRequiredViewAsType(source, R.id.tv_back_order_title, "field 'tvBackOrderTitle'", TextView.class);
    target.llInvoiceBz = finder.findRequiredViewAsType(source, R.id.ll_invoice_bz, "field 'llInvoiceBz'", LinearLayout.class);
    target.tvInvoiceTime = finder.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    target.llOrderInvoice = finder.findRequiredViewAsType(source, R.id.ll_order_invoice, "field 'llOrderInvoice'", LinearLayout.class);
    target.recyclerBackOrder = finder.findRequiredViewAsType(source, R.id.recycler_back_order, "field 'recyclerBackOrder'", RecyclerView.class);
    target.llOrderBack = finder.findRequiredViewAsType(source, R.id.ll_order_back, "field 'llOrderBack'", LinearLayout.class);
    // Clickable order-number text. It is kept in `tvOrderBeforeNoView` so its listener can be
    // removed after `target.tvOrderBeforeNo` is cleared.
    view = finder.findRequiredView(source, R.id.tv_order_before_no, "field 'tvOrderBeforeNo' and method 'onViewClicked'");
    target.tvOrderBeforeNo = finder.castView(view, R.id.tv_order_before_no, "field 'tvOrderBeforeNo'", TextView.class);
    tvOrderBeforeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrderBefore = finder.findRequiredViewAsType(source, R.id.ll_order_before, "field 'llOrderBefore'", LinearLayout.class);
    // Typed as ConstraintLayout from the support library import, so the layout element must be
    // that class or a subclass or the cast fails.
    target.constraintLayout = finder.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    // The back control uses the same shared handler as the action buttons. It gets no special
    // navigation listener here, and any back behaviour lives in `onViewClicked`.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    // Bound as FrameLayout, and nothing else here touches it. Only the cast constrains its type.
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", FrameLayout.class);
    // The resource id is `scroll` while the field is `scrollView`. The description string uses the
    // field name, so an error message will not match the id spelling.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    // Buttons 13 to 16 are bound after the layout containers. Each gets its own keep field and
    // debounced listener exactly like buttons 1 to 12.
    view = finder.findRequiredView(source, R.id.btn_action13, "field 'btnAction13' and method 'onViewClicked'");
    target.btnAction13 = finder.castView(view, R.id.btn_action13, "field 'btnAction13'", TextView.class);
    btnAction13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action14, "field 'btnAction14' and method 'onViewClicked'");
    target.btnAction14 = finder.castView(view, R.id.btn_action14, "field 'btnAction14'", TextView.class);
    btnAction14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action15, "field 'btnAction15' and method 'onViewClicked'");
    target.btnAction15 = finder.castView(view, R.id.btn_action15, "field 'btnAction15'", TextView.class);
    btnAction15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action16, "field 'btnAction16' and method 'onViewClicked'");
    target.btnAction16 = finder.castView(view, R.id.btn_action16, "field 'btnAction16'", TextView.class);
    btnAction16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Total amount views. `tvTotalText` and `tvTotal` are separate TextViews, so a label and a
    // value can be set independently.
    target.tvTotalText = finder.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Another run of time and remark rows, each bound as a value TextView plus its wrapping
    // LinearLayout. Adding a row to the layout means adding both fields here and both nulls in
    // `unbind`.
    target.tvOrderCancelTime = finder.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'tvOrderCancelTime'", TextView.class);
    target.llOrderCancelTime = finder.findRequiredViewAsType(source, R.id.ll_order_cancel_time, "field 'llOrderCancelTime'", LinearLayout.class);
    target.tvOrderRefundTime = finder.findRequiredViewAsType(source, R.id.tv_order_refund_time, "field 'tvOrderRefundTime'", TextView.class);
    target.llOrderRefundTime = finder.findRequiredViewAsType(source, R.id.ll_order_refund_time, "field 'llOrderRefundTime'", LinearLayout.class);
    target.tvApplyType = finder.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.llApplyType = finder.findRequiredViewAsType(source, R.id.ll_apply_type, "field 'llApplyType'", LinearLayout.class);
    target.tvResponseTime = finder.findRequiredViewAsType(source, R.id.tv_response_time, "field 'tvResponseTime'", TextView.class);
    target.llResponseTime = finder.findRequiredViewAsType(source, R.id.ll_response_time, "field 'llResponseTime'", LinearLayout.class);
    target.tvCompleteTime = finder.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.llCompleteTime = finder.findRequiredViewAsType(source, R.id.ll_complete_time, "field 'llCompleteTime'", LinearLayout.class);
    target.tvRejectTime = finder.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
    target.llRejectTime = finder.findRequiredViewAsType(source, R.id.ll_reject_time, "field 'llRejectTime'", LinearLayout.class);
    target.tvRejectRemark = finder.findRequiredViewAsType(source, R.id.tv_reject_remark, "field 'tvRejectRemark'", TextView.class);
    target.llRejectRemark = finder.findRequiredViewAsType(source, R.id.ll_reject_remark, "field 'llRejectRemark'", LinearLayout.class);
    // The related-order number is clickable and kept in `tvAboutOrderNoView`, while the
    // surrounding related-order labels below are plain bindings.
    view = finder.findRequiredView(source, R.id.tv_about_order_no, "field 'tvAboutOrderNo' and method 'onViewClicked'");
    target.tvAboutOrderNo = finder.castView(view, R.id.tv_about_order_no, "field 'tvAboutOrderNo'", TextView.class);
    tvAboutOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAboutOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_about_order_status, "field 'tvAboutOrderStatus'", TextView.class);
    target.llAboutOrder = finder.findRequiredViewAsType(source, R.id.ll_about_order, "field 'llAboutOrder'", LinearLayout.class);
    // Header and tip labels are bound as TextView even though nothing here sets their text. Any
    // change to their content happens in the activity.
    target.aboutOrderTypeHead = finder.findRequiredViewAsType(source, R.id.about_order_type_head, "field 'aboutOrderTypeHead'", TextView.class);
    target.aboutOrderNoTip = finder.findRequiredViewAsType(source, R.id.about_order_no_tip, "field 'aboutOrderNoTip'", TextView.class);
    target.aboutOrderStatusTip = finder.findRequiredViewAsType(source, R.id.about_order_status_tip, "field 'aboutOrderStatusTip'", TextView.class);
    // Buttons 18, 19, 23, 20, 21 and 22 are bound in that order. Keep the order matched with
    // `unbind` if changing it, or the two lists become hard to check against each other.
    view = finder.findRequiredView(source, R.id.btn_action18, "field 'btnAction18' and method 'onViewClicked'");
    target.btnAction18 = finder.castView(view, R.id.btn_action18, "field 'btnAction18'", TextView.class);
    btnAction18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action19, "field 'btnAction19' and method 'onViewClicked'");
    target.btnAction19 = finder.castView(view, R.id.btn_action19, "field 'btnAction19'", TextView.class);
    btnAction19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnAction23 comes before 20 to 22. Because every lookup is independent, moving it changes
    // nothing at runtime.
    view = finder.findRequiredView(source, R.id.btn_action23, "field 'btnAction23' and method 'onViewClicked'");
    target.btnAction23 = finder.castView(view, R.id.btn_action23, "field 'btnAction23'", TextView.class);
    btnAction23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action20, "field 'btnAction20' and method 'onViewClicked'");
    target.btnAction20 = finder.castView(view, R.id.btn_action20, "field 'btnAction20'", TextView.class);
    btnAction20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action21, "field 'btnAction21' and method 'onViewClicked'");
    target.btnAction21 = finder.castView(view, R.id.btn_action21, "field 'btnAction21'", TextView.class);
    btnAction21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action22, "field 'btnAction22' and method 'onViewClicked'");
    target.btnAction22 = finder.castView(view, R.id.btn_action22, "field 'btnAction22'", TextView.class);
    btnAction22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tip and value TextViews for the order and SAP numbers. Only the value and copy views need to
    // exist as separate fields for the activity to fill and handle them.
    target.tvOrderNoTip = finder.findRequiredViewAsType(source, R.id.tv_order_no_tip, "field 'tvOrderNoTip'", TextView.class);
    target.tvSapNoTip = finder.findRequiredViewAsType(source, R.id.tv_sap_no_tip, "field 'tvSapNoTip'", TextView.class);
    target.tvSapNo = finder.findRequiredViewAsType(source, R.id.tv_sap_no, "field 'tvSapNo'", TextView.class);
    // The last clickable view. It is kept in `tvCopySapView`, and `unbind` detaches it last among
    // the listeners.
    view = finder.findRequiredView(source, R.id.tv_copy_sap, "field 'tvCopySap' and method 'onViewClicked'");
    target.tvCopySap = finder.castView(view, R.id.tv_copy_sap, "field 'tvCopySap'", TextView.class);
    tvCopySapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container for the SAP rows, so the activity can hide the whole SAP block through one field.
    target.llSapInfo = finder.findRequiredViewAsType(source, R.id.ll_sap_info, "field 'llSapInfo'", LinearLayout.class);
    target.tvOrderRefuseTime = finder.findRequiredViewAsType(source, R.id.tv_order_refuse_time, "field 'tvOrderRefuseTime'", TextView.class);
    target.llOrderRefuseTime = finder.findRequiredViewAsType(source, R.id.ll_order_refuse_time, "field 'llOrderRefuseTime'", LinearLayout.class);
    target.tvPurchaseCloseTime = finder.findRequiredViewAsType(source, R.id.tv_purchase_close_time, "field 'tvPurchaseCloseTime'", TextView.class);
    target.llPurchaseCloseTime = finder.findRequiredViewAsType(source, R.id.ll_purchase_close_time, "field 'llPurchaseCloseTime'", LinearLayout.class);
    // Warehousing-time row, bound as the value TextView and wrapping LinearLayout pair like the
    // other time rows.
    target.tvWarehousingTime = finder.findRequiredViewAsType(source, R.id.tv_warehousing_time, "field 'tvWarehousingTime'", TextView.class);
    target.llWarehousingTime = finder.findRequiredViewAsType(source, R.id.ll_warehousing_time, "field 'llWarehousingTime'", LinearLayout.class);
    target.tvOrderApplyBz = finder.findRequiredViewAsType(source, R.id.tv_order_apply_bz, "field 'tvOrderApplyBz'", TextView.class);
    // The last binding. Once it returns, every target field listed in `unbind` is non-null and
    // every keep field holds a view with a listener.
    target.llOrderApplyBz = finder.findRequiredViewAsType(source, R.id.ll_order_apply_bz, "field 'llOrderApplyBz'", LinearLayout.class);
  }

  /**
   * Releases every binding in a fixed order: target fields first, then listeners, then `target`.
   * Calling it before the constructor has finished, or a second time, does not work, because the
   * guard below and the listener loop both assume a complete binding.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing use one reference, even
    // though `this.target` is only nulled at the very end.
    T target = this.target;
    // A null `target` only happens after a previous `unbind`, so this turns a double unbind into
    // an immediate IllegalStateException instead of silent repeated work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding the detached view tree, and any later
    // use of these fields fails fast with a NullPointerException.
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.btnAction3 = null;
    target.btnAction4 = null;
    target.btnAction5 = null;
    target.btnAction6 = null;
    target.btnAction7 = null;
    target.btnAction8 = null;
    target.btnAction9 = null;
    target.btnAction10 = null;
    target.btnAction11 = null;
    target.btnAction12 = null;
    target.btnAction17 = null;
    // Non-clickable views are only nulled. They never received a listener from this binder, so
    // there is nothing else to undo for them.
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
    target.llTotalMoney = null;
    target.rlGoods = null;
    target.tvOrderInfoTitle = null;
    target.tvOrderNo = null;
    target.tvCopyNo = null;
    target.tvOrderType = null;
    target.tvOrderPayType = null;
    target.llOrderPayType = null;
    target.tvOrderApplyReason = null;
    target.llOrderApplyReason = null;
    target.recyclerOrderApplyPhoto = null;
    target.llOrderApplyPhoto = null;
    target.tvOrderBz = null;
    target.llOrderBz = null;
    target.tvOrderTime = null;
    target.llOrderTime = null;
    target.tvOrderPayTime = null;
    target.llOrderPayTime = null;
    target.tvOrderExaminePerson = null;
    target.llOrderExaminePerson = null;
    target.tvOrderExamineTime = null;
    target.llOrderExamineTime = null;
    target.tvOrderRefuseBz = null;
    target.llOrderRefuseBz = null;
    target.tvOrderDeliverPerson = null;
    target.llOrderDeliverPerson = null;
    target.tvOrderDeliverTime = null;
    target.llOrderDeliverTime = null;
    target.tvOrderCloseTime = null;
    target.llOrderCloseTime = null;
    target.llOrderInfo = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceNo = null;
    target.tvInvoiceBz = null;
    target.tvBackOrderTitle = null;
    target.llInvoiceBz = null;
    target.tvInvoiceTime = null;
    target.llOrderInvoice = null;
    target.recyclerBackOrder = null;
    target.llOrderBack = null;
    target.tvOrderBeforeNo = null;
    target.llOrderBefore = null;
    // Layout containers such as the constraint, state and scroll views are cleared like the rest.
    // Code that still runs after `unbind` must not reach for them.
    target.constraintLayout = null;
    target.ivBack = null;
    target.rlTopBar = null;
    target.stateLayout = null;
    target.scrollView = null;
    target.btnAction13 = null;
    target.btnAction14 = null;
    target.btnAction15 = null;
    target.btnAction16 = null;
    target.tvTotalText = null;
    target.tvTotal = null;
    target.tvOrderCancelTime = null;
    target.llOrderCancelTime = null;
    target.tvOrderRefundTime = null;
    target.llOrderRefundTime = null;
    target.tvApplyType = null;
    target.llApplyType = null;
    target.tvResponseTime = null;
    target.llResponseTime = null;
    target.tvCompleteTime = null;
    target.llCompleteTime = null;
    target.tvRejectTime = null;
    target.llRejectTime = null;
    target.tvRejectRemark = null;
    target.llRejectRemark = null;
    target.tvAboutOrderNo = null;
    target.tvAboutOrderStatus = null;
    target.llAboutOrder = null;
    target.aboutOrderTypeHead = null;
    target.aboutOrderNoTip = null;
    target.aboutOrderStatusTip = null;
    target.btnAction18 = null;
    target.btnAction19 = null;
    target.btnAction23 = null;
    target.btnAction20 = null;
    target.btnAction21 = null;
    target.btnAction22 = null;
    target.tvOrderNoTip = null;
    target.tvSapNoTip = null;
    target.tvSapNo = null;
    target.tvCopySap = null;
    target.llSapInfo = null;
    target.tvOrderRefuseTime = null;
    target.llOrderRefuseTime = null;
    target.tvPurchaseCloseTime = null;
    target.llPurchaseCloseTime = null;
    target.tvWarehousingTime = null;
    target.llWarehousingTime = null;
    target.tvOrderApplyBz = null;
    // The last target field. Every field assigned in the constructor is cleared in this block, so
    // a new binding that is added there also needs its null here.
    target.llOrderApplyBz = null;

    // Each anonymous listener captured `target`. Setting it to null breaks the reference from a
    // view that may outlive the activity back to that activity, and the keep field is then cleared
    // too.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    btnAction3View.setOnClickListener(null);
    btnAction3View = null;
    btnAction4View.setOnClickListener(null);
    btnAction4View = null;
    btnAction5View.setOnClickListener(null);
    btnAction5View = null;
    btnAction6View.setOnClickListener(null);
    btnAction6View = null;
    btnAction7View.setOnClickListener(null);
    btnAction7View = null;
    btnAction8View.setOnClickListener(null);
    btnAction8View = null;
    btnAction9View.setOnClickListener(null);
    btnAction9View = null;
    btnAction10View.setOnClickListener(null);
    btnAction10View = null;
    btnAction11View.setOnClickListener(null);
    btnAction11View = null;
    btnAction12View.setOnClickListener(null);
    btnAction12View = null;
    btnAction17View.setOnClickListener(null);
    btnAction17View = null;
    // The copy, previous-order, back and related-order controls are released the same way as the
    // numbered buttons, because they were wired with the same kind of listener.
    tvCopyNoView.setOnClickListener(null);
    tvCopyNoView = null;
    tvOrderBeforeNoView.setOnClickListener(null);
    tvOrderBeforeNoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAction13View.setOnClickListener(null);
    btnAction13View = null;
    btnAction14View.setOnClickListener(null);
    btnAction14View = null;
    btnAction15View.setOnClickListener(null);
    btnAction15View = null;
    btnAction16View.setOnClickListener(null);
    btnAction16View = null;
    tvAboutOrderNoView.setOnClickListener(null);
    tvAboutOrderNoView = null;
    // These six lines follow the constructor's order of 18, 19, 23, 20, 21, 22. Every keep field
    // appears once, so none is left with a live listener.
    btnAction18View.setOnClickListener(null);
    btnAction18View = null;
    btnAction19View.setOnClickListener(null);
    btnAction19View = null;
    btnAction23View.setOnClickListener(null);
    btnAction23View = null;
    btnAction20View.setOnClickListener(null);
    btnAction20View = null;
    btnAction21View.setOnClickListener(null);
    btnAction21View = null;
    btnAction22View.setOnClickListener(null);
    btnAction22View = null;
    // The final listener removal. After it, no view still references this binder's listeners or
    // the activity.
    tvCopySapView.setOnClickListener(null);
    tvCopySapView = null;

    // Done last so that the guard at the top only reports bindings as cleared after all fields and
    // listeners have actually been released.
    this.target = null;
  }
}

/*
 * Looks up each view the order detail screen uses, by resource id inside source, and stores it in
 * a field of target. It then gives six action views click listeners that all call the same
 * target.onViewClicked, so that one handler must tell them apart by the View it receives. The
 * constructor has to finish before the target reads any of these fields. unbind undoes the work:
 * it nulls every field and detaches the six listeners. It works once per binding and throws on a
 * second call. The six ...ViewRef fields keep the clickable views so unbind can still reach them
 * after it has nulled the target's own fields.
 */
package com.braleren.xhm.views.order.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * T is bounded by GoodsOrderDetailActivity, so the same binding code fills the fields of that
 * activity or of any subclass passed as target.
 */
public class GoodsOrderDetailActivity_ViewBinding<T extends GoodsOrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks for null to detect
   * a repeated call.
   */
  protected T target;

  /**
   * Kept apart from target.itemGoodsorderProcess because unbind nulls that field first and needs
   * this reference afterwards to remove the listener.
   */
  private View processViewRef;

  private View replaceViewRef;

  private View refundsViewRef;

  private View commentViewRef;

  private View cancelReturnViewRef;

  private View cancelReplaceViewRef;

  /**
   * target is final because the anonymous listeners below capture it. Each required lookup throws
   * if the id is absent or the view has the wrong type. If one fails, the fields assigned before
   * it stay set on target.
   */
  public GoodsOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call; the quoted description only serves to
    // name the field in the error message.
    target.goodsorderDetailTopbar = finder.findRequiredViewAsType(source, R.id.goodsorder_detail_topbar, "field 'goodsorderDetailTopbar'", TopNaviBar.class);
    target.goodsorderDetailAddress = finder.findRequiredViewAsType(source, R.id.goodsorder_detail_address, "field 'goodsorderDetailAddress'", TextView.class);
    target.goodsorderDetailContact = finder.findRequiredViewAsType(source, R.id.goodsorder_detail_contact, "field 'goodsorderDetailContact'", TextView.class);
    target.goodsorderAddressLl = finder.findRequiredViewAsType(source, R.id.goodsorder_address_ll, "field 'goodsorderAddressLl'", LinearLayout.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderPay = finder.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", TextView.class);
    target.orderStore = finder.findRequiredViewAsType(source, R.id.order_store, "field 'orderStore'", TextView.class);
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.itemGoodsorderSpecification = finder.findRequiredViewAsType(source, R.id.item_goodsorder_specification, "field 'itemGoodsorderSpecification'", TextView.class);
    target.itemGoodsorderPrice = finder.findRequiredViewAsType(source, R.id.item_goodsorder_price, "field 'itemGoodsorderPrice'", TextView.class);
    target.itemGoodsorderNum = finder.findRequiredViewAsType(source, R.id.item_goodsorder_num, "field 'itemGoodsorderNum'", TextView.class);
    target.itemGoodsorderLl = finder.findRequiredViewAsType(source, R.id.item_goodsorder_ll, "field 'itemGoodsorderLl'", RelativeLayout.class);
    target.orderShip = finder.findRequiredViewAsType(source, R.id.order_ship, "field 'orderShip'", TextView.class);
    target.orderTicket = finder.findRequiredViewAsType(source, R.id.order_ticket, "field 'orderTicket'", TextView.class);
    target.orderPrice = finder.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderUser = finder.findRequiredViewAsType(source, R.id.order_user, "field 'orderUser'", TextView.class);
    target.orderTime = finder.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTime = finder.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.transactionNum = finder.findRequiredViewAsType(source, R.id.transaction_num, "field 'transactionNum'", TextView.class);
    target.refundNum = finder.findRequiredViewAsType(source, R.id.refund_num, "field 'refundNum'", TextView.class);
    target.refundNumLl = finder.findRequiredViewAsType(source, R.id.refund_num_ll, "field 'refundNumLl'", LinearLayout.class);
    target.refundPrice = finder.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
    target.refundPriceLl = finder.findRequiredViewAsType(source, R.id.refund_price_ll, "field 'refundPriceLl'", LinearLayout.class);
    target.refundTime = finder.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundTimeLl = finder.findRequiredViewAsType(source, R.id.refund_time_ll, "field 'refundTimeLl'", LinearLayout.class);
    // Click targets are found as a plain View and then cast separately, so the same instance can
    // be stored in the field, kept in the ref and given a listener. The description names both the
    // field and the method, so a missing id reports both.
    View view = finder.findRequiredView(source, R.id.item_goodsorder_process, "field 'itemGoodsorderProcess' and method 'onViewClicked'");
    target.itemGoodsorderProcess = finder.castView(view, R.id.item_goodsorder_process, "field 'itemGoodsorderProcess'", TextView.class);
    processViewRef = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs, and it
    // passes the clicked view through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for each action view; its previous value is already saved in
    // processViewRef, so reassigning it loses nothing.
    view = finder.findRequiredView(source, R.id.item_goodsorder_replace, "field 'itemGoodsorderReplace' and method 'onViewClicked'");
    target.itemGoodsorderReplace = finder.castView(view, R.id.item_goodsorder_replace, "field 'itemGoodsorderReplace'", TextView.class);
    replaceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_goodsorder_refunds, "field 'itemGoodsorderRefunds' and method 'onViewClicked'");
    target.itemGoodsorderRefunds = finder.castView(view, R.id.item_goodsorder_refunds, "field 'itemGoodsorderRefunds'", TextView.class);
    refundsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_goodsorder_comment, "field 'itemGoodsorderComment' and method 'onViewClicked'");
    target.itemGoodsorderComment = finder.castView(view, R.id.item_goodsorder_comment, "field 'itemGoodsorderComment'", TextView.class);
    commentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_goodsorder_cancelreturn, "field 'itemGoodsorderCancelreturn' and method 'onViewClicked'");
    target.itemGoodsorderCancelreturn = finder.castView(view, R.id.item_goodsorder_cancelreturn, "field 'itemGoodsorderCancelreturn'", TextView.class);
    cancelReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_goodsorder_cancelreplace, "field 'itemGoodsorderCancelreplace' and method 'onViewClicked'");
    target.itemGoodsorderCancelreplace = finder.castView(view, R.id.item_goodsorder_cancelreplace, "field 'itemGoodsorderCancelreplace'", TextView.class);
    cancelReplaceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only get fields and no listeners, so unbind just nulls them.
    target.remark = finder.findRequiredViewAsType(source, R.id.order_detail_remark, "field 'remark'", TextView.class);
    target.pay_method = finder.findRequiredViewAsType(source, R.id.pay_method, "field 'pay_method'", TextView.class);
    target.businessNum = finder.findRequiredViewAsType(source, R.id.transaction_business_num, "field 'businessNum'", TextView.class);
    // Only the RecyclerView instance is bound here; no adapter or layout manager is set.
    target.returnRecodeRv = finder.findRequiredViewAsType(source, R.id.return_recode_rv, "field 'returnRecodeRv'", RecyclerView.class);
    target.return_recode_ll = finder.findRequiredViewAsType(source, R.id.return_recode_ll, "field 'return_recode_ll'", LinearLayout.class);
    target.pay_info_layout = finder.findRequiredViewAsType(source, R.id.pay_info_layout, "field 'pay_info_layout'", LinearLayout.class);
    target.invoice_info_layout = finder.findRequiredViewAsType(source, R.id.invoice_info_layout, "field 'invoice_info_layout'", LinearLayout.class);
    target.invoiceStatus = finder.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoiceStatus'", TextView.class);
    target.invoiceType = finder.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
    target.invoiceTitle = finder.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoiceContent = finder.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoiceContent'", TextView.class);
  }

  /**
   * Uses a local copy of target so the null check and every clear act on the same object.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The null target left by a previous unbind makes a second call fail here with a clear message
    // rather than partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields means the target no longer holds the views once unbinding is done.
    target.goodsorderDetailTopbar = null;
    target.goodsorderDetailAddress = null;
    target.goodsorderDetailContact = null;
    target.goodsorderAddressLl = null;
    target.orderStatus = null;
    target.orderNum = null;
    target.orderPay = null;
    target.orderStore = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.itemGoodsorderSpecification = null;
    target.itemGoodsorderPrice = null;
    target.itemGoodsorderNum = null;
    target.itemGoodsorderLl = null;
    target.orderShip = null;
    target.orderTicket = null;
    target.orderPrice = null;
    target.orderUser = null;
    target.orderTime = null;
    target.payTime = null;
    target.transactionNum = null;
    target.refundNum = null;
    target.refundNumLl = null;
    target.refundPrice = null;
    target.refundPriceLl = null;
    target.refundTime = null;
    target.refundTimeLl = null;
    target.itemGoodsorderProcess = null;
    target.itemGoodsorderReplace = null;
    target.itemGoodsorderRefunds = null;
    target.itemGoodsorderComment = null;
    target.itemGoodsorderCancelreturn = null;
    target.itemGoodsorderCancelreplace = null;
    target.remark = null;
    target.pay_method = null;
    target.businessNum = null;
    target.returnRecodeRv = null;
    target.return_recode_ll = null;
    target.pay_info_layout = null;
    target.invoice_info_layout = null;
    target.invoiceStatus = null;
    target.invoiceType = null;
    target.invoiceTitle = null;
    target.invoiceContent = null;

    // Each listener captures target, so detaching it stops the view from keeping the target
    // reachable; the ref is nulled right after.
    processViewRef.setOnClickListener(null);
    processViewRef = null;
    replaceViewRef.setOnClickListener(null);
    replaceViewRef = null;
    refundsViewRef.setOnClickListener(null);
    refundsViewRef = null;
    commentViewRef.setOnClickListener(null);
    commentViewRef = null;
    cancelReturnViewRef.setOnClickListener(null);
    cancelReturnViewRef = null;
    cancelReplaceViewRef.setOnClickListener(null);
    cancelReplaceViewRef = null;

    // Cleared last, after all listeners are removed, so the check at the top only fires once the
    // whole teardown has run.
    this.target = null;
  }
}

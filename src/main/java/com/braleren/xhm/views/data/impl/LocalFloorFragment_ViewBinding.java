/*
 * Connects LocalFloorFragment's twenty-eight view fields to views found by id and sends clicks
 * from five views to a single onViewClicked(View) handler, which receives the clicked view to tell
 * them apart. Every lookup is required, so a missing id or a view of another type throws while
 * binding. The five clickable views are held in private fields so unbind can remove their
 * listeners, and unbind nulls every target field so the fragment keeps no views after teardown.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

public class LocalFloorFragment_ViewBinding<T extends LocalFloorFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the other four private View fields below serve
   * the same purpose.
   */
  private View servicepayAlipayLlView;

  private View servicepayWxpayLlView;

  private View submitView;

  private View noticeCloseView;

  private View storeLayoutView;

  public LocalFloorFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Plain fields are found and cast to the declared type in one call, which throws if the view
    // is missing or of a different type.
    target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.order_xRefreshView = finder.findRequiredViewAsType(source, R.id.order_xRefreshView, "field 'order_xRefreshView'", XRefreshView.class);
    // Field name and layout id differ here; only the id, order_subscribe_pannel, decides which
    // view is found.
    target.subscribePannel = finder.findRequiredViewAsType(source, R.id.order_subscribe_pannel, "field 'subscribePannel'", LinearLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.weiXinPay = finder.findRequiredViewAsType(source, R.id.pay_weixin, "field 'weiXinPay'", RadioButton.class);
    target.aliPay = finder.findRequiredViewAsType(source, R.id.pay_alipay, "field 'aliPay'", RadioButton.class);
    target.payMethodRg = finder.findRequiredViewAsType(source, R.id.pay_method_rg, "field 'payMethodRg'", RadioGroup.class);
    target.weiXinPayIcon = finder.findRequiredViewAsType(source, R.id.pay_weixin_icon, "field 'weiXinPayIcon'", ImageView.class);
    target.aliPayIcon = finder.findRequiredViewAsType(source, R.id.pay_alipay_icon, "field 'aliPayIcon'", ImageView.class);
    target.submitPannel = finder.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitPannel'", RelativeLayout.class);
    target.servicepayAlipayDot = finder.findRequiredViewAsType(source, R.id.servicepay_alipay_dot, "field 'servicepayAlipayDot'", ImageView.class);
    // For views that are both a field and a click target, the raw view is found first, then cast
    // into the field, and the same view gets the listener.
    view = finder.findRequiredView(source, R.id.servicepay_alipay_ll, "field 'servicepayAlipayLl' and method 'onViewClicked'");
    target.servicepayAlipayLl = finder.castView(view, R.id.servicepay_alipay_ll, "field 'servicepayAlipayLl'", LinearLayout.class);
    servicepayAlipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.servicepayWxpayDot = finder.findRequiredViewAsType(source, R.id.servicepay_wxpay_dot, "field 'servicepayWxpayDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.servicepay_wxpay_ll, "field 'servicepayWxpayLl' and method 'onViewClicked'");
    target.servicepayWxpayLl = finder.castView(view, R.id.servicepay_wxpay_ll, "field 'servicepayWxpayLl'", LinearLayout.class);
    servicepayWxpayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleImg = finder.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    target.dataPanel = finder.findRequiredViewAsType(source, R.id.data_panel, "field 'dataPanel'", LinearLayout.class);
    // The field content is filled from the id local_floor_content, not from an id named content.
    target.content = finder.findRequiredViewAsType(source, R.id.local_floor_content, "field 'content'", FrameLayout.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.todayRv = finder.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.weekRv = finder.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
    target.monthRv = finder.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
    target.todayTitle = finder.findRequiredViewAsType(source, R.id.today_title, "field 'todayTitle'", TextView.class);
    target.weekTitle = finder.findRequiredViewAsType(source, R.id.week_title, "field 'weekTitle'", TextView.class);
    target.monthTitle = finder.findRequiredViewAsType(source, R.id.month_title, "field 'monthTitle'", TextView.class);
    target.noticeContent = finder.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    // notice_close and store_layout have no field, only a click handler, so they are held solely
    // for listener removal.
    view = finder.findRequiredView(source, R.id.notice_close, "method 'onViewClicked'");
    noticeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_layout, "method 'onViewClicked'");
    storeLayoutView = view;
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
    // Guards against a second unbind; target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tips = null;
    target.recyclerview = null;
    target.order_xRefreshView = null;
    target.subscribePannel = null;
    target.empty = null;
    target.weiXinPay = null;
    target.aliPay = null;
    target.payMethodRg = null;
    target.weiXinPayIcon = null;
    target.aliPayIcon = null;
    target.submitPannel = null;
    target.servicepayAlipayDot = null;
    target.servicepayAlipayLl = null;
    target.servicepayWxpayDot = null;
    target.servicepayWxpayLl = null;
    target.submit = null;
    target.titleImg = null;
    target.dataPanel = null;
    target.content = null;
    target.xrefreshview = null;
    target.todayRv = null;
    target.weekRv = null;
    target.monthRv = null;
    target.todayTitle = null;
    target.weekTitle = null;
    target.monthTitle = null;
    target.noticeContent = null;
    target.noticeLayout = null;

    // Clearing each listener drops the anonymous class that holds target, so the views no longer
    // reference the fragment.
    servicepayAlipayLlView.setOnClickListener(null);
    servicepayAlipayLlView = null;
    servicepayWxpayLlView.setOnClickListener(null);
    servicepayWxpayLlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    noticeCloseView.setOnClickListener(null);
    noticeCloseView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;

    this.target = null;
  }
}

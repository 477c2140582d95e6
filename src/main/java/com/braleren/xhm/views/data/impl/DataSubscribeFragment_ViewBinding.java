/*
 * Wires a DataSubscribeFragment to its layout. The constructor looks up each required view by
 * resource id, casts it and stores it in the fragment's fields, and connects three of those views
 * to the fragment's onViewClicked handler. unbind reverses this by clearing the fields and
 * detaching the listeners. It must run after the constructor and only once, since a second call
 * fails. The constructor and unbind share the target and the three clickable views kept in private
 * fields.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class DataSubscribeFragment_ViewBinding<T extends DataSubscribeFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same applies to the next two fields.
   */
  private View servicepayAlipayLlView;

  private View servicepayWxpayLlView;

  private View submitView;

  public DataSubscribeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // another type, and the quoted text names the field in the error.
    target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.order_xRefreshView = finder.findRequiredViewAsType(source, R.id.order_xRefreshView, "field 'order_xRefreshView'", XRefreshView.class);
    target.subscribePannel = finder.findRequiredViewAsType(source, R.id.order_subscribe_pannel, "field 'subscribePannel'", LinearLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.weiXinPay = finder.findRequiredViewAsType(source, R.id.pay_weixin, "field 'weiXinPay'", RadioButton.class);
    target.aliPay = finder.findRequiredViewAsType(source, R.id.pay_alipay, "field 'aliPay'", RadioButton.class);
    target.payMethodRg = finder.findRequiredViewAsType(source, R.id.pay_method_rg, "field 'payMethodRg'", RadioGroup.class);
    target.weiXinPayIcon = finder.findRequiredViewAsType(source, R.id.pay_weixin_icon, "field 'weiXinPayIcon'", ImageView.class);
    target.aliPayIcon = finder.findRequiredViewAsType(source, R.id.pay_alipay_icon, "field 'aliPayIcon'", ImageView.class);
    target.submitPannel = finder.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitPannel'", RelativeLayout.class);
    target.servicepayAlipayDot = finder.findRequiredViewAsType(source, R.id.servicepay_alipay_dot, "field 'servicepayAlipayDot'", ImageView.class);
    // Clickable views are fetched untyped first so the same View object can get the listener and
    // be stored for unbind, then cast for the fragment field.
    view = finder.findRequiredView(source, R.id.servicepay_alipay_ll, "field 'servicepayAlipayLl' and method 'onViewClicked'");
    target.servicepayAlipayLl = finder.castView(view, R.id.servicepay_alipay_ll, "field 'servicepayAlipayLl'", LinearLayout.class);
    servicepayAlipayLlView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. The clicked view is passed on so one onViewClicked method can tell the two pay rows
    // and the submit button apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching stale views.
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

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    servicepayAlipayLlView.setOnClickListener(null);
    servicepayAlipayLlView = null;
    servicepayWxpayLlView.setOnClickListener(null);
    servicepayWxpayLlView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

/*
 * Binds the payment screen's views to PayActivity's fields and sends clicks on eight of those
 * views to the activity's onViewClicked. The constructor resolves each id in the source, casts the
 * view to the field's type, and for clickable views also stores the view in a private field of its
 * own. unbind reverses this: it nulls every target field, detaches each stored listener, and
 * finally clears target. A second unbind call throws. The screen's views fall into several groups:
 * payment-method rows with their dot images, a password entry area with a keyboard, a
 * payment-method list with an empty-text view, a result page, and a recommendations list.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.PasswordKeyboardView;
import com.braleren.xhm.widget.PayCountDownTimerView;
import com.braleren.xhm.widget.PayPwdInputView;
import com.braleren.xhm.widget.TopNaviBar;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it as the marker that bindings are
   * still live.
   */
  protected T target;

  /**
   * The eight private View fields below each hold one click-bound view, solely so unbind can
   * remove its listener. This one is the same view as target.servicepayAlipayLl.
   */
  private View view2131364401;

  /**
   * Same view as target.servicepayWxpayLl.
   */
  private View view2131364408;

  /**
   * Same view as target.servicepayYlpayLl.
   */
  private View view2131364410;

  /**
   * Same view as target.servicepayZhangKouPayLl.
   */
  private View view2131364412;

  /**
   * Same view as target.toOrderList.
   */
  private View view2131364821;

  /**
   * Same view as target.toHome.
   */
  private View view2131364818;

  /**
   * Same view as target.servicepayTopay.
   */
  private View view2131364405;

  /**
   * The only stored view with no matching target field; it is the pop_forget_pw view.
   */
  private View view2131363929;

  /**
   * Every id is looked up as required, so construction fails with an exception naming the quoted
   * field if the layout lacks a view or the view has the wrong type. The target must therefore
   * have been given the full payment layout before this runs.
   */
  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.servicepayTopnavibar = finder.findRequiredViewAsType(source, R.id.servicepay_topnavibar, "field 'servicepayTopnavibar'", TopNaviBar.class);
    target.servicepayCountdowntimer = finder.findRequiredViewAsType(source, R.id.servicepay_countdowntimer, "field 'servicepayCountdowntimer'", PayCountDownTimerView.class);
    target.servicepayName = finder.findRequiredViewAsType(source, R.id.servicepay_name, "field 'servicepayName'", TextView.class);
    target.servicepayPrice = finder.findRequiredViewAsType(source, R.id.servicepay_price, "field 'servicepayPrice'", TextView.class);
    target.servicepayAlipayDot = finder.findRequiredViewAsType(source, R.id.servicepay_alipay_dot, "field 'servicepayAlipayDot'", ImageView.class);
    // Each payment-method row follows the same sequence: find it as a plain View, cast it into the
    // target field, keep it here, and attach a listener. The listener needs the plain View, and
    // unbind needs the kept reference.
    View view = finder.findRequiredView(source, R.id.servicepay_alipay_ll, "field 'servicepayAlipayLl' and method 'onViewClicked'");
    target.servicepayAlipayLl = finder.castView(view, R.id.servicepay_alipay_ll, "field 'servicepayAlipayLl'", LinearLayout.class);
    view2131364401 = view;
    // Every listener in this constructor calls the same onViewClicked with the clicked view, so
    // that one method must choose its branch from the view it receives. The debouncing base class
    // collapses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.servicepayWxpayDot = finder.findRequiredViewAsType(source, R.id.servicepay_wxpay_dot, "field 'servicepayWxpayDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.servicepay_wxpay_ll, "field 'servicepayWxpayLl' and method 'onViewClicked'");
    target.servicepayWxpayLl = finder.castView(view, R.id.servicepay_wxpay_ll, "field 'servicepayWxpayLl'", LinearLayout.class);
    view2131364408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.servicepayYlpayDot = finder.findRequiredViewAsType(source, R.id.servicepay_ylpay_dot, "field 'servicepayYlpayDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.servicepay_ylpay_ll, "field 'servicepayYlpayLl' and method 'onViewClicked'");
    target.servicepayYlpayLl = finder.castView(view, R.id.servicepay_ylpay_ll, "field 'servicepayYlpayLl'", LinearLayout.class);
    view2131364410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.servicepayZhangKouPayDot = finder.findRequiredViewAsType(source, R.id.servicepay_zhangkoupay_dot, "field 'servicepayZhangKouPayDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.servicepay_zhangkoupay_ll, "field 'servicepayZhangKouPayLl' and method 'onViewClicked'");
    target.servicepayZhangKouPayLl = finder.castView(view, R.id.servicepay_zhangkoupay_ll, "field 'servicepayZhangKouPayLl'", LinearLayout.class);
    view2131364412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popErrTip = finder.findRequiredViewAsType(source, R.id.pop_err_tip, "field 'popErrTip'", TextView.class);
    target.popEditText = finder.findRequiredViewAsType(source, R.id.pop_editText, "field 'popEditText'", PayPwdInputView.class);
    target.passwordKeyboard = finder.findRequiredViewAsType(source, R.id.view_keyboard, "field 'passwordKeyboard'", PasswordKeyboardView.class);
    target.zhangkouPayLl = finder.findRequiredViewAsType(source, R.id.zhangkou_pay_ll, "field 'zhangkouPayLl'", RelativeLayout.class);
    target.payWayLl = finder.findRequiredViewAsType(source, R.id.pay_way_ll, "field 'payWayLl'", LinearLayout.class);
    target.payWayListview = finder.findRequiredViewAsType(source, R.id.pay_way_listview, "field 'payWayListview'", ListView.class);
    // The field named empty receives the TextView with id empty.
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.payPage = finder.findRequiredViewAsType(source, R.id.pay_page, "field 'payPage'", LinearLayout.class);
    target.payEndPage = finder.findRequiredViewAsType(source, R.id.pay_end_page, "field 'payEndPage'", LinearLayout.class);
    target.paySuccessAmountLL = finder.findRequiredViewAsType(source, R.id.pay_success_amount_ll, "field 'paySuccessAmountLL'", LinearLayout.class);
    // advsContent is filled from pay_end_page_content, not from an id matching its name.
    target.advsContent = finder.findRequiredViewAsType(source, R.id.pay_end_page_content, "field 'advsContent'", LinearLayout.class);
    target.paySuccessAmount = finder.findRequiredViewAsType(source, R.id.pay_success_amount, "field 'paySuccessAmount'", TextView.class);
    target.payAdsRv = finder.findRequiredViewAsType(source, R.id.pay_success_ads_rv, "field 'payAdsRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.to_order_list_tv, "field 'toOrderList' and method 'onViewClicked'");
    target.toOrderList = finder.castView(view, R.id.to_order_list_tv, "field 'toOrderList'", TextView.class);
    view2131364821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_home_tv, "field 'toHome' and method 'onViewClicked'");
    target.toHome = finder.castView(view, R.id.to_home_tv, "field 'toHome'", TextView.class);
    view2131364818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payLayout = finder.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.servicepay_topay, "field 'servicepayTopay' and method 'onViewClicked'");
    target.servicepayTopay = finder.castView(view, R.id.servicepay_topay, "field 'servicepayTopay'", TextView.class);
    view2131364405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recnnerLayout receives the recnnr_layout view.
    target.recnnerLayout = finder.findRequiredViewAsType(source, R.id.recnnr_layout, "field 'recnnerLayout'", LinearLayout.class);
    target.recnnrRecyclerview = finder.findRequiredViewAsType(source, R.id.recnnr_recyclerview, "field 'recnnrRecyclerview'", RecyclerView.class);
    // Only a click handler is wired here and no target field is set, so unbind has no field to
    // clear for this view. It only detaches the listener stored in view2131363929.
    view = finder.findRequiredView(source, R.id.pop_forget_pw, "method 'onViewClicked'");
    view2131363929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fails with IllegalStateException when called again after a successful unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to this layout's views.
    target.servicepayTopnavibar = null;
    target.servicepayCountdowntimer = null;
    target.servicepayName = null;
    target.servicepayPrice = null;
    target.servicepayAlipayDot = null;
    target.servicepayAlipayLl = null;
    target.servicepayWxpayDot = null;
    target.servicepayWxpayLl = null;
    target.servicepayYlpayDot = null;
    target.servicepayYlpayLl = null;
    target.servicepayZhangKouPayDot = null;
    target.servicepayZhangKouPayLl = null;
    target.popErrTip = null;
    target.popEditText = null;
    target.passwordKeyboard = null;
    target.zhangkouPayLl = null;
    target.payWayLl = null;
    target.payWayListview = null;
    target.empty = null;
    target.payPage = null;
    target.payEndPage = null;
    target.paySuccessAmountLL = null;
    target.advsContent = null;
    target.paySuccessAmount = null;
    target.payAdsRv = null;
    target.toOrderList = null;
    target.toHome = null;
    target.payLayout = null;
    target.servicepayTopay = null;
    target.recnnerLayout = null;
    target.recnnrRecyclerview = null;

    // Each listener holds the target, so detaching all eight stops the views from keeping the
    // activity reachable. Each field is then nulled so the binding itself holds no views either.
    view2131364401.setOnClickListener(null);
    view2131364401 = null;
    view2131364408.setOnClickListener(null);
    view2131364408 = null;
    view2131364410.setOnClickListener(null);
    view2131364410 = null;
    view2131364412.setOnClickListener(null);
    view2131364412 = null;
    view2131364821.setOnClickListener(null);
    view2131364821 = null;
    view2131364818.setOnClickListener(null);
    view2131364818 = null;
    view2131364405.setOnClickListener(null);
    view2131364405 = null;
    view2131363929.setOnClickListener(null);
    view2131363929 = null;

    // Set last, so this.target becomes null only after all the clears above have run.
    this.target = null;
  }
}

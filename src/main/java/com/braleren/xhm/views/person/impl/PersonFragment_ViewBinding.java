/*
 * Binds PersonFragment's views from source, wires their click handling, and undoes both in unbind.
 * The constructor resolves each view by resource ID and assigns it to the matching target field.
 * For the 28 clickable views it also keeps a private viewNNN reference and attaches a
 * DebouncingOnClickListener that forwards to either target.onClick or target.onViewClicked. unbind
 * nulls the 43 target fields, detaches each stored listener and drops its reference, then clears
 * target, so it must follow a successful construction and may run only once.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind, which treats null here as proof
   * of a repeated call.
   */
  protected T target;

  /**
   * Each of the 28 viewNNN fields holds one clickable view, so that unbind can remove exactly the
   * listener set on it.
   */
  private View view2131363837;

  private View view2131363833;

  private View view2131363844;

  private View view2131363840;

  private View view2131363832;

  private View view2131363843;

  private View view2131363860;

  private View view2131363864;

  private View view2131363846;

  private View view2131363472;

  private View view2131363468;

  private View view2131363834;

  private View view2131363859;

  private View view2131363839;

  private View view2131363857;

  private View view2131363855;

  private View view2131363831;

  private View view2131361905;

  private View view2131363863;

  private View view2131363858;

  private View view2131363467;

  private View view2131364314;

  private View view2131363836;

  private View view2131362672;

  private View view2131362670;

  private View view2131362671;

  private View view2131362415;

  private View view2131363256;

  /**
   * target is final because every anonymous listener below captures it, so the fragment stays
   * reachable from each clickable view until unbind detaches the listeners. Lookups run top to
   * bottom, so if one throws, the earlier fields and listeners are already set on target and no
   * Unbinder is returned.
   */
  public PersonFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused by every clickable lookup, so that one found view can be cast into
    // its target field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws if R.id.placeholder is absent from source or is not a
    // TextView, and the quoted text names the field in the error; the field name titlePlaceHolder
    // differs from the ID name.
    target.titlePlaceHolder = finder.findRequiredViewAsType(source, R.id.placeholder, "field 'titlePlaceHolder'", TextView.class);
    target.personalInfo = finder.findRequiredViewAsType(source, R.id.personal_info, "field 'personalInfo'", TextView.class);
    target.personUsername = finder.findRequiredViewAsType(source, R.id.person_username, "field 'personUsername'", TextView.class);
    target.personMoreIv = finder.findRequiredViewAsType(source, R.id.person_more_iv, "field 'personMoreIv'", ImageView.class);
    // Clickable views take two steps. findRequiredView fetches the view untyped, with a
    // description naming both the field and the handler, and castView then checks that it is a
    // LinearLayout before the assignment.
    view = finder.findRequiredView(source, R.id.person_collect_ll, "field 'personCollectLl' and method 'onClick'");
    target.personCollectLl = finder.castView(view, R.id.person_collect_ll, "field 'personCollectLl'", LinearLayout.class);
    // Stored so that unbind can later call setOnClickListener(null) on exactly this view.
    view2131363837 = view;
    // DebouncingOnClickListener routes clicks through doClick and drops a click that arrives
    // before the previously accepted debounced click has been re-enabled, so a quick double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so onClick can tell its 18 callers apart only
        // through v, for example by its ID.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_address_ll, "field 'personAddressLl' and method 'onClick'");
    target.personAddressLl = finder.castView(view, R.id.person_address_ll, "field 'personAddressLl'", LinearLayout.class);
    view2131363833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_invoice_ll, "field 'personInvoiceLl' and method 'onClick'");
    target.personInvoiceLl = finder.castView(view, R.id.person_invoice_ll, "field 'personInvoiceLl'", LinearLayout.class);
    view2131363844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_help_ll, "field 'personHelpLl' and method 'onClick'");
    target.personHelpLl = finder.castView(view, R.id.person_help_ll, "field 'personHelpLl'", LinearLayout.class);
    view2131363840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_about_ll, "field 'personAboutLl' and method 'onClick'");
    target.personAboutLl = finder.castView(view, R.id.person_about_ll, "field 'personAboutLl'", LinearLayout.class);
    view2131363832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The header row is the only view cast to RelativeLayout here, and castView throws if the
    // layout declares another type under this ID.
    view = finder.findRequiredView(source, R.id.person_info_rl, "field 'personInfoRl' and method 'onClick'");
    target.personInfoRl = finder.castView(view, R.id.person_info_rl, "field 'personInfoRl'", RelativeLayout.class);
    view2131363843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar is only looked up, with no listener attached and no viewNNN reference kept.
    target.personAvatar = finder.findRequiredViewAsType(source, R.id.person_avatar, "field 'personAvatar'", SimpleDraweeView.class);
    // The today, yesterday and month performance figures are TextViews that are also clickable,
    // and they share onClick with the layout rows.
    view = finder.findRequiredView(source, R.id.person_today_performance, "field 'personTodayPerformance' and method 'onClick'");
    target.personTodayPerformance = finder.castView(view, R.id.person_today_performance, "field 'personTodayPerformance'", TextView.class);
    view2131363860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_yesterday_performance, "field 'personYesterdayPerformance' and method 'onClick'");
    target.personYesterdayPerformance = finder.castView(view, R.id.person_yesterday_performance, "field 'personYesterdayPerformance'", TextView.class);
    view2131363864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_month_performance, "field 'personMonthPerformance' and method 'onClick'");
    target.personMonthPerformance = finder.castView(view, R.id.person_month_performance, "field 'personMonthPerformance'", TextView.class);
    view2131363846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are display-only: they get target fields but no listener and no viewNNN
    // reference, so unbind only nulls their fields.
    target.triangle = finder.findRequiredViewAsType(source, R.id.triangle, "field 'triangle'", TextView.class);
    target.personOrdertaskNum = finder.findRequiredViewAsType(source, R.id.person_ordertask_num, "field 'personOrdertaskNum'", TextView.class);
    target.personCompleteNum = finder.findRequiredViewAsType(source, R.id.person_complete_num, "field 'personCompleteNum'", TextView.class);
    target.personPerformance = finder.findRequiredViewAsType(source, R.id.person_performance, "field 'personPerformance'", TextView.class);
    target.personPerformanceLl = finder.findRequiredViewAsType(source, R.id.person_performance_ll, "field 'personPerformanceLl'", LinearLayout.class);
    target.personUndoneNum = finder.findRequiredViewAsType(source, R.id.person_undone_num, "field 'personUndoneNum'", TextView.class);
    // myNewsCircle is kept as a plain View, so no type check is made on it.
    target.myNewsCircle = finder.findRequiredView(source, R.id.my_news_circle, "field 'myNewsCircle'");
    target.myNewsTx = finder.findRequiredViewAsType(source, R.id.my_news_tx, "field 'myNewsTx'", TextView.class);
    // A second handler starts here. The 10 rows whose description names 'onViewClicked' forward to
    // target.onViewClicked instead of onClick, and they are interleaved with onClick rows below.
    view = finder.findRequiredView(source, R.id.my_news_ll, "field 'myNewsLl' and method 'onViewClicked'");
    target.myNewsLl = finder.castView(view, R.id.my_news_ll, "field 'myNewsLl'", LinearLayout.class);
    view2131363472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myJfTx = finder.findRequiredViewAsType(source, R.id.my_jf_tx, "field 'myJfTx'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_jf_ll, "field 'myJfLl' and method 'onViewClicked'");
    target.myJfLl = finder.castView(view, R.id.my_jf_ll, "field 'myJfLl'", LinearLayout.class);
    view2131363468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // myJl gets a field but no listener, unlike the clickable rows around it.
    target.myJl = finder.findRequiredViewAsType(source, R.id.my_jl, "field 'myJl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.person_authoriz_ll, "field 'personAuthorizLl' and method 'onViewClicked'");
    target.personAuthorizLl = finder.castView(view, R.id.person_authoriz_ll, "field 'personAuthorizLl'", LinearLayout.class);
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_subscription_ll, "field 'personSubscriptionLl' and method 'onViewClicked'");
    target.personSubscriptionLl = finder.castView(view, R.id.person_subscription_ll, "field 'personSubscriptionLl'", LinearLayout.class);
    view2131363859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The feedback row goes to onClick although its neighbours use onViewClicked. Moving a row to
    // the other handler means changing the call inside doClick, not only the description string.
    view = finder.findRequiredView(source, R.id.person_feedback_ll, "field 'personFeedbackLl' and method 'onClick'");
    target.personFeedbackLl = finder.castView(view, R.id.person_feedback_ll, "field 'personFeedbackLl'", LinearLayout.class);
    view2131363839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_seting_ll, "field 'personSetingLl' and method 'onViewClicked'");
    target.personSetingLl = finder.castView(view, R.id.person_seting_ll, "field 'personSetingLl'", LinearLayout.class);
    view2131363857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personPerformanceDeparment = finder.findRequiredViewAsType(source, R.id.person_performance_deparment, "field 'personPerformanceDeparment'", TextView.class);
    // The TextView personPerformanceDeparment bound just above is display-only, while this row
    // under the _ll ID is the clickable one.
    view = finder.findRequiredView(source, R.id.person_performance_deparment_ll, "field 'personPerformanceDeparmentLl' and method 'onViewClicked'");
    target.personPerformanceDeparmentLl = finder.castView(view, R.id.person_performance_deparment_ll, "field 'personPerformanceDeparmentLl'", LinearLayout.class);
    view2131363855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.performance_ll, "field 'performanceLl' and method 'onViewClicked'");
    target.performanceLl = finder.castView(view, R.id.performance_ll, "field 'performanceLl'", LinearLayout.class);
    view2131363831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank, "field 'addBank' and method 'onViewClicked'");
    target.addBank = finder.castView(view, R.id.add_bank, "field 'addBank'", LinearLayout.class);
    view2131361905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_vrified_ll, "field 'personVrifiedLl' and method 'onViewClicked'");
    target.personVrifiedLl = finder.castView(view, R.id.person_vrified_ll, "field 'personVrifiedLl'", LinearLayout.class);
    view2131363863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_staff_ll, "field 'personStaffLl' and method 'onClick'");
    target.personStaffLl = finder.castView(view, R.id.person_staff_ll, "field 'personStaffLl'", LinearLayout.class);
    view2131363858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field name and ID differ here: personDepartmentLl is looked up by R.id.my_department_ll,
    // while the error text uses the field name.
    view = finder.findRequiredView(source, R.id.my_department_ll, "field 'personDepartmentLl' and method 'onViewClicked'");
    target.personDepartmentLl = finder.castView(view, R.id.my_department_ll, "field 'personDepartmentLl'", LinearLayout.class);
    view2131363467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_order_ll, "field 'serviceOrderLl' and method 'onClick'");
    target.serviceOrderLl = finder.castView(view, R.id.service_order_ll, "field 'serviceOrderLl'", LinearLayout.class);
    view2131364314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.person_bank_ll, "field 'personBankLl' and method 'onClick'");
    target.personBankLl = finder.castView(view, R.id.person_bank_ll, "field 'personBankLl'", LinearLayout.class);
    view2131363836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fpay_refund_ll, "field 'fpayRefundLl' and method 'onClick'");
    target.fpayRefundLl = finder.castView(view, R.id.fpay_refund_ll, "field 'fpayRefundLl'", LinearLayout.class);
    view2131362672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Likewise fpayPadBindLl is found through R.id.fpay_bind_pad_ll, so a layout change must keep
    // that ID.
    view = finder.findRequiredView(source, R.id.fpay_bind_pad_ll, "field 'fpayPadBindLl' and method 'onClick'");
    target.fpayPadBindLl = finder.castView(view, R.id.fpay_bind_pad_ll, "field 'fpayPadBindLl'", LinearLayout.class);
    view2131362670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fpay_goods_manage_ll, "field 'fpayGoodsManageLl' and method 'onClick'");
    target.fpayGoodsManageLl = finder.castView(view, R.id.fpay_goods_manage_ll, "field 'fpayGoodsManageLl'", LinearLayout.class);
    view2131362671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.data_reporting_ll, "field 'dataReportingLl' and method 'onClick'");
    target.dataReportingLl = finder.castView(view, R.id.data_reporting_ll, "field 'dataReportingLl'", LinearLayout.class);
    view2131362415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_fitup_admission is bound only for its click: the description lists just the method, and
    // no target field is assigned. view2131363256 is the only reference kept, and it is used only
    // so that unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.ll_fitup_admission, "method 'onClick'");
    view2131363256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings in three stages: it nulls the 43 view fields on target, detaches and
   * forgets the 28 listeners, then clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here also keeps the viewNNN fields, which
    // are null by then, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the fragment no longer holds the views once this runs; listeners
    // are handled separately below.
    target.titlePlaceHolder = null;
    target.personalInfo = null;
    target.personUsername = null;
    target.personMoreIv = null;
    target.personCollectLl = null;
    target.personAddressLl = null;
    target.personInvoiceLl = null;
    target.personHelpLl = null;
    target.personAboutLl = null;
    target.personInfoRl = null;
    target.personAvatar = null;
    target.personTodayPerformance = null;
    target.personYesterdayPerformance = null;
    target.personMonthPerformance = null;
    target.triangle = null;
    target.personOrdertaskNum = null;
    target.personCompleteNum = null;
    target.personPerformance = null;
    target.personPerformanceLl = null;
    target.personUndoneNum = null;
    target.myNewsCircle = null;
    target.myNewsTx = null;
    target.myNewsLl = null;
    target.myJfTx = null;
    target.myJfLl = null;
    target.myJl = null;
    target.personAuthorizLl = null;
    target.personSubscriptionLl = null;
    target.personFeedbackLl = null;
    target.personSetingLl = null;
    target.personPerformanceDeparment = null;
    target.personPerformanceDeparmentLl = null;
    target.performanceLl = null;
    target.addBank = null;
    target.personVrifiedLl = null;
    target.personStaffLl = null;
    target.personDepartmentLl = null;
    target.serviceOrderLl = null;
    target.personBankLl = null;
    target.fpayRefundLl = null;
    target.fpayPadBindLl = null;
    target.fpayGoodsManageLl = null;
    target.dataReportingLl = null;

    // Each listener captures target, so detaching it breaks the link from the view back to the
    // fragment. The view reference is then dropped, so this binding holds no views afterwards.
    view2131363837.setOnClickListener(null);
    view2131363837 = null;
    view2131363833.setOnClickListener(null);
    view2131363833 = null;
    view2131363844.setOnClickListener(null);
    view2131363844 = null;
    view2131363840.setOnClickListener(null);
    view2131363840 = null;
    view2131363832.setOnClickListener(null);
    view2131363832 = null;
    view2131363843.setOnClickListener(null);
    view2131363843 = null;
    view2131363860.setOnClickListener(null);
    view2131363860 = null;
    view2131363864.setOnClickListener(null);
    view2131363864 = null;
    view2131363846.setOnClickListener(null);
    view2131363846 = null;
    view2131363472.setOnClickListener(null);
    view2131363472 = null;
    view2131363468.setOnClickListener(null);
    view2131363468 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363859.setOnClickListener(null);
    view2131363859 = null;
    view2131363839.setOnClickListener(null);
    view2131363839 = null;
    view2131363857.setOnClickListener(null);
    view2131363857 = null;
    view2131363855.setOnClickListener(null);
    view2131363855 = null;
    view2131363831.setOnClickListener(null);
    view2131363831 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
    view2131363863.setOnClickListener(null);
    view2131363863 = null;
    view2131363858.setOnClickListener(null);
    view2131363858 = null;
    view2131363467.setOnClickListener(null);
    view2131363467 = null;
    view2131364314.setOnClickListener(null);
    view2131364314 = null;
    view2131363836.setOnClickListener(null);
    view2131363836 = null;
    view2131362672.setOnClickListener(null);
    view2131362672 = null;
    view2131362670.setOnClickListener(null);
    view2131362670 = null;
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
    view2131362415.setOnClickListener(null);
    view2131362415 = null;
    // The click-only ll_fitup_admission view is released the same way, even though it has no
    // target field to null.
    view2131363256.setOnClickListener(null);
    view2131363256 = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}

/*
 * Looks up a MyDataFragment's views in a layout source, stores them in the fragment's fields and
 * attaches debounced click listeners that forward to onViewClicked. Ten views take clicks, and
 * each is held twice: once cast into the fragment field and once as a raw View in this binding.
 * That lets unbind clear listeners after the fragment's fields are nulled. The constructor must
 * finish before unbind, which releases every reference and may run only once. Any field or
 * listener added to the constructor needs a matching release in unbind.
 */
package com.braleren.xhm.views.data.v3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.PswInputView;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * The type parameter T lets the binding also serve subclasses of MyDataFragment, which inherit the
 * same fields and click handler.
 */
public class MyDataFragment_ViewBinding<T extends MyDataFragment> implements Unbinder {
  protected T target;

  /**
   * Raw view references, one per clickable view, are read only by unbind. They exist so listeners
   * can be removed without relying on the fragment's fields.
   */
  private View storeNameView;

  private View todayTitleView;

  private View weekTitleView;

  private View monthTitleView;

  private View popForgetPwView;

  private View pwLlView;

  private View jfdLlView;

  private View jsjfdLlView;

  private View taskLlView;

  private View jsdLlView;

  /**
   * Every lookup runs eagerly in this constructor. The first missing or mistyped view throws,
   * which leaves the later fragment fields unset and attaches no listeners beyond those already
   * set.
   */
  public MyDataFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.topbar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'topbar'", TopNaviBar.class);
    View view;
    // If R.id.store_name is missing from source, this description string appears in the exception
    // message, naming both the field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a different widget type under this id
    // fails here rather than at a later use of the field.
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    storeNameView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // run, so rapid repeat taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike every other listener here, this one calls the no-argument onViewClicked, so the
        // clicked view is not passed on to the fragment.
        target.onViewClicked();
      }
    });
    target.showDownImg = finder.findRequiredViewAsType(source, R.id.img_data_shop_down, "field 'showDownImg'", ImageView.class);
    target.todayRv = finder.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.weekRv = finder.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
    target.monthRv = finder.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
    // The three period titles and the later rows all share onViewClicked(View), so the fragment
    // has to tell them apart by the view passed in.
    view = finder.findRequiredView(source, R.id.today_title, "field 'todayTitle' and method 'onViewClicked'");
    target.todayTitle = finder.castView(view, R.id.today_title, "field 'todayTitle'", TextView.class);
    todayTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.week_title, "field 'weekTitle' and method 'onViewClicked'");
    target.weekTitle = finder.castView(view, R.id.week_title, "field 'weekTitle'", TextView.class);
    weekTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.month_title, "field 'monthTitle' and method 'onViewClicked'");
    target.monthTitle = finder.castView(view, R.id.month_title, "field 'monthTitle'", TextView.class);
    monthTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // xscrollView and xrefreshview come from the XRefreshView library and are only located and
    // cast here, with no listener or setup attached by this binding.
    target.xscrollView = finder.findRequiredViewAsType(source, R.id.xscrollView, "field 'xscrollView'", XScrollView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.popErrTip = finder.findRequiredViewAsType(source, R.id.pop_err_tip, "field 'popErrTip'", TextView.class);
    target.popEditText = finder.findRequiredViewAsType(source, R.id.pop_editText, "field 'popEditText'", PswInputView.class);
    view = finder.findRequiredView(source, R.id.pop_forget_pw, "field 'popForgetPw' and method 'onViewClicked'");
    target.popForgetPw = finder.castView(view, R.id.pop_forget_pw, "field 'popForgetPw'", TextView.class);
    popForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.pw_ll, "field 'pwLl' and method 'onViewClicked'");
    target.pwLl = finder.castView(view, R.id.pw_ll, "field 'pwLl'", RelativeLayout.class);
    pwLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which combines lookup and cast. They
    // are not kept in this binding, because unbind only needs to null the fragment's field.
    target.storeNamePwdLl = finder.findRequiredViewAsType(source, R.id.store_name_pwd_ll, "field 'storeNamePwdLl'", LinearLayout.class);
    target.storeNamePwdTv = finder.findRequiredViewAsType(source, R.id.store_name_pwd_tv, "field 'storeNamePwdTv'", TextView.class);
    target.pwdStoreIcon = finder.findRequiredViewAsType(source, R.id.pwd_store_icon, "field 'pwdStoreIcon'", ImageView.class);
    target.jfdTv = finder.findRequiredViewAsType(source, R.id.jfd_tv, "field 'jfdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jfd_ll, "field 'jfdLl' and method 'onViewClicked'");
    target.jfdLl = finder.castView(view, R.id.jfd_ll, "field 'jfdLl'", LinearLayout.class);
    jfdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jsjfdTv = finder.findRequiredViewAsType(source, R.id.jsjfd_tv, "field 'jsjfdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jsjfd_ll, "field 'jsjfdLl' and method 'onViewClicked'");
    target.jsjfdLl = finder.castView(view, R.id.jsjfd_ll, "field 'jsjfdLl'", LinearLayout.class);
    jsjfdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskTv = finder.findRequiredViewAsType(source, R.id.task_tv, "field 'taskTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.task_ll, "field 'taskLl' and method 'onViewClicked'");
    target.taskLl = finder.castView(view, R.id.task_ll, "field 'taskLl'", LinearLayout.class);
    taskLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jsdTv = finder.findRequiredViewAsType(source, R.id.jsd_tv, "field 'jsdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jsd_ll, "field 'jsdLl' and method 'onViewClicked'");
    target.jsdLl = finder.castView(view, R.id.jsd_ll, "field 'jsdLl'", LinearLayout.class);
    jsdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pwMytLl = finder.findRequiredViewAsType(source, R.id.pw_myt_ll, "field 'pwMytLl'", LinearLayout.class);
    target.dataItemLl = finder.findRequiredViewAsType(source, R.id.data_item_ll, "field 'dataItemLl'", LinearLayout.class);
    target.todayLl = finder.findRequiredViewAsType(source, R.id.today_ll, "field 'todayLl'", LinearLayout.class);
    target.weekLl = finder.findRequiredViewAsType(source, R.id.week_ll, "field 'weekLl'", LinearLayout.class);
    target.monthLl = finder.findRequiredViewAsType(source, R.id.month_ll, "field 'monthLl'", LinearLayout.class);
    target.error_layout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.error_retry = finder.findRequiredViewAsType(source, R.id.error_retry, "field 'error_retry'", TextView.class);
    target.notice = finder.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is single-use: the second call finds target already null and throws rather than
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every fragment field lets the destroyed view hierarchy be collected while the
    // fragment object itself lives on. Each field set in the constructor appears here once.
    target.topbar = null;
    target.storeName = null;
    target.showDownImg = null;
    target.todayRv = null;
    target.weekRv = null;
    target.monthRv = null;
    target.todayTitle = null;
    target.weekTitle = null;
    target.monthTitle = null;
    target.xscrollView = null;
    target.xrefreshview = null;
    target.popErrTip = null;
    target.popEditText = null;
    target.popForgetPw = null;
    target.pwLl = null;
    target.storeNamePwdLl = null;
    target.storeNamePwdTv = null;
    target.pwdStoreIcon = null;
    target.jfdTv = null;
    target.jfdLl = null;
    target.jsjfdTv = null;
    target.jsjfdLl = null;
    target.taskTv = null;
    target.taskLl = null;
    target.jsdTv = null;
    target.jsdLl = null;
    target.pwMytLl = null;
    target.dataItemLl = null;
    target.todayLl = null;
    target.weekLl = null;
    target.monthLl = null;
    target.error_layout = null;
    target.error_retry = null;
    target.notice = null;

    // Listeners are removed through the raw views because the fragment's fields were cleared
    // above. Each anonymous listener captures target, so leaving one attached would keep the
    // fragment reachable from the view.
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    todayTitleView.setOnClickListener(null);
    todayTitleView = null;
    weekTitleView.setOnClickListener(null);
    weekTitleView = null;
    monthTitleView.setOnClickListener(null);
    monthTitleView = null;
    popForgetPwView.setOnClickListener(null);
    popForgetPwView = null;
    pwLlView.setOnClickListener(null);
    pwLlView = null;
    jfdLlView.setOnClickListener(null);
    jfdLlView = null;
    jsjfdLlView.setOnClickListener(null);
    jsjfdLlView = null;
    taskLlView.setOnClickListener(null);
    taskLlView = null;
    jsdLlView.setOnClickListener(null);
    jsdLlView = null;

    // Clearing target last marks the binding as spent, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}

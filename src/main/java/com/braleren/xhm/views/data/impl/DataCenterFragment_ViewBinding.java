/*
 * Binds DataCenterFragment's view fields to views found in a source, routes clicks on eight of
 * those views to the fragment, and reverses both in unbind. The store-name view calls the
 * no-argument onViewClicked. The today, week and month titles, the forget-password text, the
 * password panel, and the jfd and jsd rows all call onViewClicked(View), so the fragment tells
 * them apart by the view passed. Each clickable view is also kept in a private field so unbind can
 * remove its listener.
 */
package com.braleren.xhm.views.data.impl;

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

public class DataCenterFragment_ViewBinding<T extends DataCenterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes, and also serves as the check that bindings
   * are still in place.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View storeNameView;

  private View todayTitleView;

  private View weekTitleView;

  private View monthTitleView;

  private View popForgetPwView;

  private View pwLlView;

  private View jfdLlView;

  private View jsdLlView;

  /**
   * Lookups run in a fixed order; the first required view that is missing or of the wrong type
   * throws and stops binding, so the fields after it stay unset.
   */
  public DataCenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views without a handler use findRequiredViewAsType, which finds and casts in one call.
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    // A clickable view is first looked up untyped so that the same View can be cast into the field
    // and also kept for listener removal.
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    storeNameView = view;
    // Only this view calls the parameterless onViewClicked; the others pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.showDownImg = finder.findRequiredViewAsType(source, R.id.img_data_shop_down, "field 'showDownImg'", ImageView.class);
    target.todayRv = finder.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.weekRv = finder.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
    target.monthRv = finder.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.today_title, "field 'todayTitle' and method 'onViewClicked'");
    target.todayTitle = finder.castView(view, R.id.today_title, "field 'todayTitle'", TextView.class);
    todayTitleView = view;
    // Debounced, so taps in quick succession don't each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which is how one handler serves all three period titles.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_title, "field 'weekTitle' and method 'onViewClicked'");
    target.weekTitle = finder.castView(view, R.id.week_title, "field 'weekTitle'", TextView.class);
    weekTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_title, "field 'monthTitle' and method 'onViewClicked'");
    target.monthTitle = finder.castView(view, R.id.month_title, "field 'monthTitle'", TextView.class);
    monthTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xscrollView = finder.findRequiredViewAsType(source, R.id.xscrollView, "field 'xscrollView'", XScrollView.class);
    // The field name and the resource id are spelled differently; the lookup depends only on the
    // id R.id.xefreshView.
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.popErrTip = finder.findRequiredViewAsType(source, R.id.pop_err_tip, "field 'popErrTip'", TextView.class);
    // Typed as the app's PswInputView, so the view at pop_editText must be that class or the cast
    // fails.
    target.popEditText = finder.findRequiredViewAsType(source, R.id.pop_editText, "field 'popEditText'", PswInputView.class);
    view = finder.findRequiredView(source, R.id.pop_forget_pw, "field 'popForgetPw' and method 'onViewClicked'");
    target.popForgetPw = finder.castView(view, R.id.pop_forget_pw, "field 'popForgetPw'", TextView.class);
    popForgetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password panel is a clickable RelativeLayout that shares the same View-taking handler.
    view = finder.findRequiredView(source, R.id.pw_ll, "field 'pwLl' and method 'onViewClicked'");
    target.pwLl = finder.castView(view, R.id.pw_ll, "field 'pwLl'", RelativeLayout.class);
    pwLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeNamePwdLl = finder.findRequiredViewAsType(source, R.id.store_name_pwd_ll, "field 'storeNamePwdLl'", LinearLayout.class);
    target.storeNamePwdTv = finder.findRequiredViewAsType(source, R.id.store_name_pwd_tv, "field 'storeNamePwdTv'", TextView.class);
    target.pwdStoreIcon = finder.findRequiredViewAsType(source, R.id.pwd_store_icon, "field 'pwdStoreIcon'", ImageView.class);
    target.jfdTv = finder.findRequiredViewAsType(source, R.id.jfd_tv, "field 'jfdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jfd_ll, "field 'jfdLl' and method 'onViewClicked'");
    target.jfdLl = finder.castView(view, R.id.jfd_ll, "field 'jfdLl'", LinearLayout.class);
    jfdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jsdTv = finder.findRequiredViewAsType(source, R.id.jsd_tv, "field 'jsdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jsd_ll, "field 'jsdLl' and method 'onViewClicked'");
    target.jsdLl = finder.castView(view, R.id.jsd_ll, "field 'jsdLl'", LinearLayout.class);
    jsdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwMytLl = finder.findRequiredViewAsType(source, R.id.pw_myt_ll, "field 'pwMytLl'", LinearLayout.class);
    target.dataItemLl = finder.findRequiredViewAsType(source, R.id.data_item_ll, "field 'dataItemLl'", LinearLayout.class);
    target.todayLl = finder.findRequiredViewAsType(source, R.id.today_ll, "field 'todayLl'", LinearLayout.class);
    target.weekLl = finder.findRequiredViewAsType(source, R.id.week_ll, "field 'weekLl'", LinearLayout.class);
    target.monthLl = finder.findRequiredViewAsType(source, R.id.month_ll, "field 'monthLl'", LinearLayout.class);
    // The error layout and its retry text are bound with no listener here, so any retry handling
    // has to be attached by the fragment itself.
    target.error_layout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.error_retry = finder.findRequiredViewAsType(source, R.id.error_retry, "field 'error_retry'", TextView.class);
  }

  /**
   * Nulls every bound field so the fragment holds no views after its layout is gone, then removes
   * the eight click listeners and drops the saved views; a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.jsdTv = null;
    target.jsdLl = null;
    target.pwMytLl = null;
    target.dataItemLl = null;
    target.todayLl = null;
    target.weekLl = null;
    target.monthLl = null;
    target.error_layout = null;
    target.error_retry = null;

    // Listener removal goes through the saved views rather than the target's fields, which were
    // nulled just above.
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
    jsdLlView.setOnClickListener(null);
    jsdLlView = null;

    this.target = null;
  }
}

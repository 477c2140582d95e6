/*
 * Connects the views of a SaleDataDetailFragment layout to the fragment's fields and routes clicks
 * to the fragment, then undoes all of it in unbind. The constructor looks up each view by resource
 * id in source through the Finder, checks it against the field's type and assigns it on target.
 * Ten of those views also get a DebouncingOnClickListener that calls back into
 * target.onViewClicked, and those ten are kept in private fields so unbind can detach the
 * listeners later. The expected order is the constructor once, then unbind once; a second unbind
 * throws.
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
import com.braleren.xhm.widget.nested.NestedChildLayout;

public class SaleDataDetailFragment_ViewBinding<T extends SaleDataDetailFragment> implements Unbinder {
  /**
   * The fragment being populated; it stays non-null from the constructor until unbind, which also
   * treats null as the sign that bindings were already cleared.
   */
  protected T target;

  /**
   * This and the nine fields below hold the views that received click listeners, each assigned
   * once in the constructor, so unbind can remove those listeners without looking the views up
   * again.
   */
  private View view2131364635;

  private View view2131364832;

  private View view2131365269;

  private View view2131363452;

  private View view2131363929;

  private View view2131363976;

  private View view2131363174;

  private View view2131363179;

  private View view2131364702;

  private View view2131363177;


  /**
   * Each lookup passes a description naming the field (and method, if any), which the Finder uses
   * in the error it reports when the id is absent from source or the view has a different type.
   */
  public SaleDataDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
    // Views that need a listener are fetched untyped first, so the same View can be kept for
    // unbind and given a listener, while castView supplies the typed value for the field.
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    view2131364635 = view;
    // DebouncingOnClickListener forwards to doClick but drops rapid repeat clicks, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the store name calls the no-argument onViewClicked; every other listener passes the
        // clicked view, so the fragment can branch on its id.
        target.onViewClicked();
      }
    });
    target.showDownImg = finder.findRequiredViewAsType(source, R.id.img_data_shop_down, "field 'showDownImg'", ImageView.class);
    target.todayRv = finder.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.weekRv = finder.findRequiredViewAsType(source, R.id.week_rv, "field 'weekRv'", RecyclerView.class);
    target.monthRv = finder.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
    // The today, week and month titles share one handler; the view passed in is what tells the
    // three apart.
    view = finder.findRequiredView(source, R.id.today_title, "field 'todayTitle' and method 'onViewClicked'");
    target.todayTitle = finder.castView(view, R.id.today_title, "field 'todayTitle'", TextView.class);
    view2131364832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_title, "field 'weekTitle' and method 'onViewClicked'");
    target.weekTitle = finder.castView(view, R.id.week_title, "field 'weekTitle'", TextView.class);
    view2131365269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.month_title, "field 'monthTitle' and method 'onViewClicked'");
    target.monthTitle = finder.castView(view, R.id.month_title, "field 'monthTitle'", TextView.class);
    view2131363452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll, refresh and password-popup views are plain lookups with no listener, so unbind
    // only has to null their fields.
    target.xscrollView = finder.findRequiredViewAsType(source, R.id.xscrollView, "field 'xscrollView'", XScrollView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.xefreshView, "field 'xrefreshview'", XRefreshView.class);
    target.popErrTip = finder.findRequiredViewAsType(source, R.id.pop_err_tip, "field 'popErrTip'", TextView.class);
    target.popEditText = finder.findRequiredViewAsType(source, R.id.pop_editText, "field 'popEditText'", PswInputView.class);
    // The forgot-password text and the pw_ll container both route to the same view-taking handler.
    view = finder.findRequiredView(source, R.id.pop_forget_pw, "field 'popForgetPw' and method 'onViewClicked'");
    target.popForgetPw = finder.castView(view, R.id.pop_forget_pw, "field 'popForgetPw'", TextView.class);
    view2131363929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pw_ll, "field 'pwLl' and method 'onViewClicked'");
    target.pwLl = finder.castView(view, R.id.pw_ll, "field 'pwLl'", RelativeLayout.class);
    view2131363976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each text view in the jfd, jsjfd, task and jsd rows is bound without a listener; only the
    // enclosing _ll container that follows it receives clicks.
    target.storeNamePwdLl = finder.findRequiredViewAsType(source, R.id.store_name_pwd_ll, "field 'storeNamePwdLl'", LinearLayout.class);
    target.storeNamePwdTv = finder.findRequiredViewAsType(source, R.id.store_name_pwd_tv, "field 'storeNamePwdTv'", TextView.class);
    target.pwdStoreIcon = finder.findRequiredViewAsType(source, R.id.pwd_store_icon, "field 'pwdStoreIcon'", ImageView.class);
    target.jfdTv = finder.findRequiredViewAsType(source, R.id.jfd_tv, "field 'jfdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jfd_ll, "field 'jfdLl' and method 'onViewClicked'");
    target.jfdLl = finder.castView(view, R.id.jfd_ll, "field 'jfdLl'", LinearLayout.class);
    view2131363174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jsjfdTv = finder.findRequiredViewAsType(source, R.id.jsjfd_tv, "field 'jsjfdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jsjfd_ll, "field 'jsjfdLl' and method 'onViewClicked'");
    target.jsjfdLl = finder.castView(view, R.id.jsjfd_ll, "field 'jsjfdLl'", LinearLayout.class);
    view2131363179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.taskTv = finder.findRequiredViewAsType(source, R.id.task_tv, "field 'taskTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.task_ll, "field 'taskLl' and method 'onViewClicked'");
    target.taskLl = finder.castView(view, R.id.task_ll, "field 'taskLl'", LinearLayout.class);
    view2131364702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jsdTv = finder.findRequiredViewAsType(source, R.id.jsd_tv, "field 'jsdTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.jsd_ll, "field 'jsdLl' and method 'onViewClicked'");
    target.jsdLl = finder.castView(view, R.id.jsd_ll, "field 'jsdLl'", LinearLayout.class);
    view2131363177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining containers, the error views and the notice are bound only as fields; any click
    // handling for them lies outside this binding.
    target.pwMytLl = finder.findRequiredViewAsType(source, R.id.pw_myt_ll, "field 'pwMytLl'", LinearLayout.class);
    target.dataItemLl = finder.findRequiredViewAsType(source, R.id.data_item_ll, "field 'dataItemLl'", LinearLayout.class);
    target.todayLl = finder.findRequiredViewAsType(source, R.id.today_ll, "field 'todayLl'", LinearLayout.class);
    target.weekLl = finder.findRequiredViewAsType(source, R.id.week_ll, "field 'weekLl'", LinearLayout.class);
    target.monthLl = finder.findRequiredViewAsType(source, R.id.month_ll, "field 'monthLl'", LinearLayout.class);
    target.error_layout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.error_retry = finder.findRequiredViewAsType(source, R.id.error_retry, "field 'error_retry'", TextView.class);
    target.error_title = finder.findRequiredViewAsType(source, R.id.error_title, "field 'error_title'", TextView.class);
    target.notice = finder.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", NestedChildLayout.class);
  }

  /**
   * Clears every field the constructor set, detaches the ten listeners, then drops target, so the
   * binding cannot be reused afterwards.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise fail with a NullPointerException partway
    // through clearing fields.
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
    target.error_title = null;
    target.notice = null;
    target.layout = null;

    // Each anonymous listener captures the final target parameter, so clearing the listeners stops
    // these views from keeping the fragment reachable after unbind.
    view2131364635.setOnClickListener(null);
    view2131364635 = null;
    view2131364832.setOnClickListener(null);
    view2131364832 = null;
    view2131365269.setOnClickListener(null);
    view2131365269 = null;
    view2131363452.setOnClickListener(null);
    view2131363452 = null;
    view2131363929.setOnClickListener(null);
    view2131363929 = null;
    view2131363976.setOnClickListener(null);
    view2131363976 = null;
    view2131363174.setOnClickListener(null);
    view2131363174 = null;
    view2131363179.setOnClickListener(null);
    view2131363179 = null;
    view2131364702.setOnClickListener(null);
    view2131364702 = null;
    view2131363177.setOnClickListener(null);
    view2131363177 = null;

    // Nulling target last makes any later unbind hit the guard above.
    this.target = null;
  }
}

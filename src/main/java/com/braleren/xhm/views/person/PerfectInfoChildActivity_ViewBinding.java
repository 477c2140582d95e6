/*
 * Binds the views of a PerfectInfoChildActivity to its fields, wires its click handlers, and
 * undoes both on request. The constructor looks up fourteen required views by id in the given
 * source and assigns them to the target's fields. Five of them (two identity photos, two company
 * photos and the submit text) also get a click listener that forwards to the target's single
 * onViewClicked(View). Those five views are kept in private fields because unbind needs them to
 * detach the listeners. unbind clears the target's fields, the listeners and the stored target,
 * and works only once.
 */
package com.braleren.xhm.views.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class PerfectInfoChildActivity_ViewBinding<T extends PerfectInfoChildActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds a clickable view only so that unbind can remove its listener;
   * all five are null again after unbind.
   */
  private View idcardPositiveClickView;

  private View idcardBackClickView;

  private View companyPositiveClickView;

  private View companyBackClickView;

  private View submitClickView;

  public PerfectInfoChildActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent from
    // the source or the view has a different type, so the layout must contain every id looked up
    // here.
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.perfectinfo_topnavibar, "field 'topNaviBar'", TopNaviBar.class);
    target.perfectinfo_supply_num = finder.findRequiredViewAsType(source, R.id.perfectinfo_supply_num, "field 'perfectinfo_supply_num'", EditText.class);
    target.perfectinfo_supply_name = finder.findRequiredViewAsType(source, R.id.perfectinfo_supply_name, "field 'perfectinfo_supply_name'", TextView.class);
    target.perfectinfo_realname = finder.findRequiredViewAsType(source, R.id.perfectinfo_realname, "field 'perfectinfo_realname'", TextView.class);
    target.perfectinfo_nickname = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname, "field 'perfectinfo_nickname'", TextView.class);
    target.perfectinfo_contract_num = finder.findRequiredViewAsType(source, R.id.perfectinfo_contract_num, "field 'perfectinfo_contract_num'", TextView.class);
    View view;
    // For clickable views the raw view is found first and then cast, so the same View object can
    // be stored for unbind and also given a listener. The description names both the field and the
    // method for the failure message.
    view = finder.findRequiredView(source, R.id.idcard_photo_positive, "field 'idcard_photo_positive' and method 'onViewClicked'");
    target.idcard_photo_positive = finder.castView(view, R.id.idcard_photo_positive, "field 'idcard_photo_positive'", ImageView.class);
    idcardPositiveClickView = view;
    // The debouncing listener drops rapid repeat clicks. Every click passes the clicked view
    // itself, which is the only thing that tells the five sources apart in the shared
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_photo_back, "field 'idcard_photo_back' and method 'onViewClicked'");
    target.idcard_photo_back = finder.castView(view, R.id.idcard_photo_back, "field 'idcard_photo_back'", ImageView.class);
    idcardBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.company_auth_checkbox = finder.findRequiredViewAsType(source, R.id.company_auth_checkbox, "field 'company_auth_checkbox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.company_photo_positive, "field 'company_photo_positive' and method 'onViewClicked'");
    target.company_photo_positive = finder.castView(view, R.id.company_photo_positive, "field 'company_photo_positive'", ImageView.class);
    companyPositiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_photo_back, "field 'company_photo_back' and method 'onViewClicked'");
    target.company_photo_back = finder.castView(view, R.id.company_photo_back, "field 'company_photo_back'", ImageView.class);
    companyBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinfo_submit, "field 'perfectinfo_submit' and method 'onViewClicked'");
    target.perfectinfo_submit = finder.castView(view, R.id.perfectinfo_submit, "field 'perfectinfo_submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.company_img_ll = finder.findRequiredViewAsType(source, R.id.company_img_ll, "field 'company_img_ll'", LinearLayout.class);
    target.perfect_info_layout = finder.findRequiredViewAsType(source, R.id.perfect_info_layout, "field 'perfect_info_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topNaviBar = null;
    target.perfectinfo_supply_num = null;
    target.perfectinfo_supply_name = null;
    target.perfectinfo_realname = null;
    target.perfectinfo_nickname = null;
    target.perfectinfo_contract_num = null;
    target.idcard_photo_positive = null;
    target.idcard_photo_back = null;
    target.company_auth_checkbox = null;
    target.company_photo_positive = null;
    target.company_photo_back = null;
    target.perfectinfo_submit = null;
    target.company_img_ll = null;
    target.perfect_info_layout = null;

    // Removing the listeners matters because each anonymous listener captures the target; leaving
    // them set would keep the activity reachable from its views.
    idcardPositiveClickView.setOnClickListener(null);
    idcardPositiveClickView = null;
    idcardBackClickView.setOnClickListener(null);
    idcardBackClickView = null;
    companyPositiveClickView.setOnClickListener(null);
    companyPositiveClickView = null;
    companyBackClickView.setOnClickListener(null);
    companyBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}

/*
 * Binds the views of a PerfectInfoChildActivity layout to the activity's fields and sends clicks
 * on nine of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id in the given source and casts it to the field's declared type. It also keeps
 * its own reference to every view it gives a listener. unbind reverses this: it nulls every field
 * it set on the target, detaches the nine listeners and then drops the target, so it must run
 * after the constructor and only once.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * T lets the same binding serve a subclass of PerfectInfoChildActivity, since it only touches
 * fields and the onViewClicked method that the subclass inherits.
 */
public class PerfectInfoChildActivity_ViewBinding<T extends PerfectInfoChildActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  protected T target;

  /**
   * This field and the eight like it hold each view that received a click listener, so unbind can
   * remove those listeners after the target's own fields have been nulled.
   */
  private View view2131362806;

  private View view2131362805;

  private View view2131362338;

  private View view2131362337;

  private View view2131363823;

  private View view2131363811;

  private View view2131362680;

  private View view2131364444;

  private View view2131361986;

  /**
   * Precondition: the layout holding every id below must already be inflated into source. Each
   * required lookup fails with an exception naming the field if its view is missing or has a
   * different type, so binding stops at the first absent view.
   */
  public PerfectInfoChildActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message when the lookup fails; it does not select
    // the view.
    target.topNaviBar = finder.findRequiredViewAsType(source, R.id.perfectinfo_topnavibar, "field 'topNaviBar'", TopNaviBar.class);
    target.perfectinfo_supply_num = finder.findRequiredViewAsType(source, R.id.perfectinfo_supply_num, "field 'perfectinfo_supply_num'", EditText.class);
    target.perfectinfo_supply_name = finder.findRequiredViewAsType(source, R.id.perfectinfo_supply_name, "field 'perfectinfo_supply_name'", TextView.class);
    target.perfectinfo_realname = finder.findRequiredViewAsType(source, R.id.perfectinfo_realname, "field 'perfectinfo_realname'", TextView.class);
    target.perfectinfo_nickname = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname, "field 'perfectinfo_nickname'", TextView.class);
    target.perfectinfo_contract_num = finder.findRequiredViewAsType(source, R.id.perfectinfo_contract_num, "field 'perfectinfo_contract_num'", TextView.class);
    // For a view that is both a field and a click target, it is first fetched as a plain View so
    // the same object can be cast for the field and given a listener.
    view = finder.findRequiredView(source, R.id.idcard_photo_positive, "field 'idcard_photo_positive' and method 'onViewClicked'");
    target.idcard_photo_positive = finder.castView(view, R.id.idcard_photo_positive, "field 'idcard_photo_positive'", ImageView.class);
    // The stored reference is independent of the target's field, so the listener can still be
    // removed in unbind after target.idcard_photo_positive has been set to null.
    view2131362806 = view;
    // A DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so the activity has to
        // tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_photo_back, "field 'idcard_photo_back' and method 'onViewClicked'");
    target.idcard_photo_back = finder.castView(view, R.id.idcard_photo_back, "field 'idcard_photo_back'", ImageView.class);
    view2131362805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.company_auth_checkbox = finder.findRequiredViewAsType(source, R.id.company_auth_checkbox, "field 'company_auth_checkbox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.company_photo_positive, "field 'company_photo_positive' and method 'onViewClicked'");
    target.company_photo_positive = finder.castView(view, R.id.company_photo_positive, "field 'company_photo_positive'", ImageView.class);
    view2131362338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_photo_back, "field 'company_photo_back' and method 'onViewClicked'");
    target.company_photo_back = finder.castView(view, R.id.company_photo_back, "field 'company_photo_back'", ImageView.class);
    view2131362337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinfo_submit, "field 'perfectinfo_submit' and method 'onViewClicked'");
    target.perfectinfo_submit = finder.castView(view, R.id.perfectinfo_submit, "field 'perfectinfo_submit'", TextView.class);
    view2131363823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name reSelectRole differs from the id name perfectinfo_reSelect_role, so the error
    // text names the field, not the id.
    view = finder.findRequiredView(source, R.id.perfectinfo_reSelect_role, "field 'reSelectRole' and method 'onViewClicked'");
    target.reSelectRole = finder.castView(view, R.id.perfectinfo_reSelect_role, "field 'reSelectRole'", TextView.class);
    view2131363811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.company_img_ll = finder.findRequiredViewAsType(source, R.id.company_img_ll, "field 'company_img_ll'", LinearLayout.class);
    target.perfect_info_layout = finder.findRequiredViewAsType(source, R.id.perfect_info_layout, "field 'perfect_info_layout'", LinearLayout.class);
    target.bottom_sheet = finder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.roleRg = finder.findRequiredViewAsType(source, R.id.role_rg, "field 'roleRg'", RadioGroup.class);
    // The gender, shop and avatar rows are clickable as whole RelativeLayouts. The TextView or
    // SimpleDraweeView inside each row is bound separately, without a listener.
    view = finder.findRequiredView(source, R.id.gender_layout, "field 'genderLayout' and method 'onViewClicked'");
    target.genderLayout = finder.castView(view, R.id.gender_layout, "field 'genderLayout'", RelativeLayout.class);
    view2131362680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gender = finder.findRequiredViewAsType(source, R.id.perfectinfo_gender, "field 'gender'", TextView.class);
    view = finder.findRequiredView(source, R.id.shop_layout, "field 'shopLayout' and method 'onViewClicked'");
    target.shopLayout = finder.castView(view, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    view2131364444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shop = finder.findRequiredViewAsType(source, R.id.perfectinfo_shop, "field 'shop'", TextView.class);
    view = finder.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'onViewClicked'");
    target.avatarLayout = finder.castView(view, R.id.avatar_layout, "field 'avatarLayout'", RelativeLayout.class);
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.shopRb = finder.findRequiredViewAsType(source, R.id.shop_manager_rb, "field 'shopRb'", RadioButton.class);
    target.companyRb = finder.findRequiredViewAsType(source, R.id.company_manager_rb, "field 'companyRb'", RadioButton.class);
    target.roleTypeLayout = finder.findRequiredViewAsType(source, R.id.role_type_layout, "field 'roleTypeLayout'", LinearLayout.class);
    target.store_more = finder.findRequiredViewAsType(source, R.id.store_more, "field 'store_more'", ImageView.class);
    target.gender_more = finder.findRequiredViewAsType(source, R.id.gender_more, "field 'gender_more'", ImageView.class);
    target.avatar_more = finder.findRequiredViewAsType(source, R.id.avatar_more, "field 'avatar_more'", ImageView.class);
    target.notice = finder.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is used so the null check and the field clearing work on the same reference.
    T target = this.target;
    // A second unbind call finds target already null and throws instead of failing on the view
    // fields, which are null by then too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding. Code that reads
    // these fields afterwards gets null.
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
    target.reSelectRole = null;
    target.company_img_ll = null;
    target.perfect_info_layout = null;
    target.bottom_sheet = null;
    target.roleRg = null;
    target.genderLayout = null;
    target.gender = null;
    target.shopLayout = null;
    target.shop = null;
    target.avatarLayout = null;
    target.avatar = null;
    target.shopRb = null;
    target.companyRb = null;
    target.roleTypeLayout = null;
    target.store_more = null;
    target.gender_more = null;
    target.avatar_more = null;
    target.notice = null;

    // Each anonymous listener captured target, so removing it stops the view from keeping the
    // activity reachable after unbinding.
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
    view2131362805.setOnClickListener(null);
    view2131362805 = null;
    view2131362338.setOnClickListener(null);
    view2131362338 = null;
    view2131362337.setOnClickListener(null);
    view2131362337 = null;
    view2131363823.setOnClickListener(null);
    view2131363823 = null;
    view2131363811.setOnClickListener(null);
    view2131363811 = null;
    view2131362680.setOnClickListener(null);
    view2131362680 = null;
    view2131364444.setOnClickListener(null);
    view2131364444 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;

    // Clearing target last makes any further unbind call hit the IllegalStateException above.
    this.target = null;
  }
}

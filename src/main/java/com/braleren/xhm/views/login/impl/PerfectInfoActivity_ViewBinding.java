/*
 * Connects a PerfectInfoActivity to its layout. The constructor looks up twenty views in source
 * through Finder, casts each to its declared type, stores it on the target, and attaches a
 * debouncing click listener to nine of them, each forwarding to target.onViewClicked. Text views
 * that show a chosen value are bound apart from the rows that receive the tap. unbind works in two
 * passes: it nulls every target field, then detaches and drops each stored clickable view, leaving
 * the binding unusable.
 */
package com.braleren.xhm.views.login.impl;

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
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these nine fields holds one clickable view, so unbind can remove its listener after
   * the target's own field has been nulled.
   */
  private View viewGender;

  private View viewSubmit;

  private View viewReSelectRole;

  private View viewAvatarLayout;

  private View viewPostLl;

  private View viewFloorLl;

  private View viewShopLl;

  private View viewSellerLl;

  private View viewGysLl;

  /**
   * Every lookup runs here at once; a missing id or a wrong view type makes a required lookup
   * throw, so the layout must contain all twenty ids.
   */
  public PerfectInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.perfectinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.perfectinfo_topnavibar, "field 'perfectinfoTopnavibar'", TopNaviBar.class);
    target.perfectinfoUsername = finder.findRequiredViewAsType(source, R.id.perfectinfo_username, "field 'perfectinfoUsername'", NoEmojiEditText.class);
    target.perfectinfoIdCard = finder.findRequiredViewAsType(source, R.id.perfectinfo_idcard, "field 'perfectinfoIdCard'", NoEmojiEditText.class);
    // perfectinfoShop only displays text, and the tap goes to perfectinfoShopLl further down;
    // post, floor, seller and gys are split the same way.
    target.perfectinfoShop = finder.findRequiredViewAsType(source, R.id.perfectinfo_shop, "field 'perfectinfoShop'", TextView.class);
    // Gender is a TextView that is clickable itself, unlike the other pickers, which take taps on
    // their enclosing row.
    view = finder.findRequiredView(source, R.id.perfectinfo_gender, "field 'perfectinfoGender' and method 'onViewClicked'");
    target.perfectinfoGender = finder.castView(view, R.id.perfectinfo_gender, "field 'perfectinfoGender'", TextView.class);
    viewGender = view;
    // All nine listeners call the same onViewClicked, so that method must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoSeller = finder.findRequiredViewAsType(source, R.id.perfectinfo_seller, "field 'perfectinfoSeller'", TextView.class);
    target.perfectinfoPost = finder.findRequiredViewAsType(source, R.id.perfectinfo_post, "field 'perfectinfoPost'", TextView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_submit, "field 'perfectinfoSubmit' and method 'onViewClicked'");
    target.perfectinfoSubmit = finder.castView(view, R.id.perfectinfo_submit, "field 'perfectinfoSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string names the field reSelectRole, which differs from the id; this text
    // appears in the exception if the lookup fails.
    view = finder.findRequiredView(source, R.id.perfectinfo_reSelect_role, "field 'reSelectRole' and method 'onViewClicked'");
    target.reSelectRole = finder.castView(view, R.id.perfectinfo_reSelect_role, "field 'reSelectRole'", TextView.class);
    viewReSelectRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // avatar_layout takes the tap; ic_avatar and avatar are bound at the end with no listeners.
    view = finder.findRequiredView(source, R.id.avatar_layout, "field 'avatar_layout' and method 'onViewClicked'");
    target.avatar_layout = finder.castView(view, R.id.avatar_layout, "field 'avatar_layout'", RelativeLayout.class);
    viewAvatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinfo_post_ll, "field 'perfectinfoPostLl' and method 'onViewClicked'");
    target.perfectinfoPostLl = finder.castView(view, R.id.perfectinfo_post_ll, "field 'perfectinfoPostLl'", LinearLayout.class);
    viewPostLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoFloor = finder.findRequiredViewAsType(source, R.id.perfectinfo_floor, "field 'perfectinfoFloor'", TextView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_floor_ll, "field 'perfectinfoFloorLl' and method 'onViewClicked'");
    target.perfectinfoFloorLl = finder.castView(view, R.id.perfectinfo_floor_ll, "field 'perfectinfoFloorLl'", LinearLayout.class);
    viewFloorLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl' and method 'onViewClicked'");
    target.perfectinfoShopLl = finder.castView(view, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl'", LinearLayout.class);
    viewShopLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinfo_seller_ll, "field 'perfectinfoSellerLl' and method 'onViewClicked'");
    target.perfectinfoSellerLl = finder.castView(view, R.id.perfectinfo_seller_ll, "field 'perfectinfoSellerLl'", LinearLayout.class);
    viewSellerLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoGys = finder.findRequiredViewAsType(source, R.id.perfectinfo_gys, "field 'perfectinfoGys'", TextView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_gys_ll, "field 'perfectinfoGysLl' and method 'onViewClicked'");
    target.perfectinfoGysLl = finder.castView(view, R.id.perfectinfo_gys_ll, "field 'perfectinfoGysLl'", LinearLayout.class);
    viewGysLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ic_avatar = finder.findRequiredViewAsType(source, R.id.ic_avatar, "field 'ic_avatar'", ImageView.class);
    target.perfectinfoNickname = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname, "field 'perfectinfoNickname'", NoEmojiEditText.class);
    // SimpleDraweeView is the image view from the Fresco library.
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is set to null only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty target fields releases the activity's references to the views.
    target.perfectinfoTopnavibar = null;
    target.perfectinfoUsername = null;
    target.perfectinfoIdCard = null;
    target.perfectinfoShop = null;
    target.perfectinfoGender = null;
    target.perfectinfoSeller = null;
    target.perfectinfoPost = null;
    target.perfectinfoSubmit = null;
    target.reSelectRole = null;
    target.avatar_layout = null;
    target.perfectinfoPostLl = null;
    target.perfectinfoFloor = null;
    target.perfectinfoFloorLl = null;
    target.perfectinfoShopLl = null;
    target.perfectinfoSellerLl = null;
    target.perfectinfoGys = null;
    target.perfectinfoGysLl = null;
    target.ic_avatar = null;
    target.perfectinfoNickname = null;
    target.avatar = null;

    // The listeners are removed because the anonymous listener objects capture target.
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReSelectRole.setOnClickListener(null);
    viewReSelectRole = null;
    viewAvatarLayout.setOnClickListener(null);
    viewAvatarLayout = null;
    viewPostLl.setOnClickListener(null);
    viewPostLl = null;
    viewFloorLl.setOnClickListener(null);
    viewFloorLl = null;
    viewShopLl.setOnClickListener(null);
    viewShopLl = null;
    viewSellerLl.setOnClickListener(null);
    viewSellerLl = null;
    viewGysLl.setOnClickListener(null);
    viewGysLl = null;

    this.target = null;
  }
}

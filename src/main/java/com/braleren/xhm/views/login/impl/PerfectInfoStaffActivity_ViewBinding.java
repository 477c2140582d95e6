/*
 * Looks up the staff profile screen's views in a source through a ButterKnife Finder, stores them
 * in the activity's fields, and attaches click handlers. Seven of the clicked views are kept in
 * private fields so that unbind can detach their listeners. Every listener forwards to the one
 * target.onViewClicked method. unbind then clears the activity's fields and this binding's own
 * references, and can succeed only once per binding.
 */
package com.braleren.xhm.views.login.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class PerfectInfoStaffActivity_ViewBinding<T extends PerfectInfoStaffActivity> implements Unbinder {
  /**
   * Owns the bound activity until unbind; unbind nulls it, and a null value is how a repeated
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these seven view fields keeps a view that has a listener attached here, so unbind can
   * remove that listener later.
   */
  private View view2131363816;

  private View view2131363820;

  private View view2131363823;

  private View view2131363811;

  private View view2131361905;

  private View view2131363821;

  private View view2131361986;

  /**
   * Runs all lookups at once, in the order shown; the quoted strings name the field and method and
   * appear in the library's error if a required view cannot be found.
   */
  public PerfectInfoStaffActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener, so the untyped
    // reference stays available after castView.
    View view;
    target.perfectinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.perfectinfo_topnavibar, "field 'perfectinfoTopnavibar'", TopNaviBar.class);
    target.personinfoAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'personinfoAvatar'", SimpleDraweeView.class);
    target.personMoreIv = finder.findRequiredViewAsType(source, R.id.person_more_iv, "field 'personMoreIv'", ImageView.class);
    target.personinfoAvatarLl = finder.findRequiredViewAsType(source, R.id.personinfo_avatar_ll, "field 'personinfoAvatarLl'", LinearLayout.class);
    target.perfectinfoUsername = finder.findRequiredViewAsType(source, R.id.perfectinfo_username, "field 'perfectinfoUsername'", NoEmojiEditText.class);
    target.perfectinfoNickname = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname, "field 'perfectinfoNickname'", NoEmojiEditText.class);
    target.tv_work_id = finder.findRequiredViewAsType(source, R.id.tv_work_id, "field 'tv_work_id'", NoEmojiEditText.class);
    target.perfectinfoShopLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl'", LinearLayout.class);
    target.perfectinfoSex = finder.findRequiredViewAsType(source, R.id.perfectinfo_sex, "field 'perfectinfoSex'", TextView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType because the
    // untyped view is also kept in a private field and given a listener.
    view = finder.findRequiredView(source, R.id.perfectinfo_sex_ll, "field 'perfectinfoSexLl' and method 'onViewClicked'");
    target.perfectinfoSexLl = finder.castView(view, R.id.perfectinfo_sex_ll, "field 'perfectinfoSexLl'", LinearLayout.class);
    view2131363816 = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, so quick double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the seven listeners calls this same handler, which must tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoIdcard = finder.findRequiredViewAsType(source, R.id.perfectinfo_idcard, "field 'perfectinfoIdcard'", EditText.class);
    target.perfectinfoIdcardLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_idcard_ll, "field 'perfectinfoIdcardLl'", LinearLayout.class);
    target.perfectinfoEmail = finder.findRequiredViewAsType(source, R.id.perfectinfo_email, "field 'perfectinfoEmail'", EditText.class);
    target.perfectinfoEmailLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_email_ll, "field 'perfectinfoEmailLl'", LinearLayout.class);
    target.perfectinfoStore = finder.findRequiredViewAsType(source, R.id.perfectinfo_store, "field 'perfectinfoStore'", TextView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_store_ll, "field 'perfectinfoStoreLl' and method 'onViewClicked'");
    target.perfectinfoStoreLl = finder.castView(view, R.id.perfectinfo_store_ll, "field 'perfectinfoStoreLl'", LinearLayout.class);
    view2131363820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image RecyclerView and its container are bound as plain fields with no listener, so
    // unbind only nulls them.
    target.imageListRv = finder.findRequiredViewAsType(source, R.id.imageList_rv, "field 'imageListRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_submit, "field 'perfectinfoSubmit' and method 'onViewClicked'");
    target.perfectinfoSubmit = finder.castView(view, R.id.perfectinfo_submit, "field 'perfectinfoSubmit'", TextView.class);
    view2131363823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.perfectinfo_reSelect_role, "field 'reSelectRole' and method 'onViewClicked'");
    target.reSelectRole = finder.castView(view, R.id.perfectinfo_reSelect_role, "field 'reSelectRole'", TextView.class);
    view2131363811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank, "field 'addBank' and method 'onViewClicked'");
    target.addBank = finder.castView(view, R.id.add_bank, "field 'addBank'", TextView.class);
    view2131361905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnChooseWorkType = finder.findRequiredViewAsType(source, R.id.btn_choose_work_type, "field 'btnChooseWorkType'", TextView.class);
    target.imageListLl = finder.findRequiredViewAsType(source, R.id.imageList_ll, "field 'imageListLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.perfectinfo_storetype, "field 'perfectinfoStoretype' and method 'onViewClicked'");
    target.perfectinfoStoretype = finder.castView(view, R.id.perfectinfo_storetype, "field 'perfectinfoStoretype'", TextView.class);
    view2131363821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perfectinfoStoretypeLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_storetype_ll, "field 'perfectinfoStoretypeLl'", LinearLayout.class);
    // This view is bound only for its click, so no activity field refers to it; unbind only
    // removes its listener and clears the private reference.
    view = finder.findRequiredView(source, R.id.avatar_layout, "method 'onViewClicked'");
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; after it runs, the activity's bound fields are null
   * and must not be used.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of hitting the view fields, which
    // are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each of the activity's bound fields, including those bound only for their value, so
    // the activity stops holding views from its layout.
    target.perfectinfoTopnavibar = null;
    target.personinfoAvatar = null;
    target.personMoreIv = null;
    target.personinfoAvatarLl = null;
    target.perfectinfoUsername = null;
    target.perfectinfoNickname = null;
    target.tv_work_id = null;
    target.perfectinfoShopLl = null;
    target.perfectinfoSex = null;
    target.perfectinfoSexLl = null;
    target.perfectinfoIdcard = null;
    target.perfectinfoIdcardLl = null;
    target.perfectinfoEmail = null;
    target.perfectinfoEmailLl = null;
    target.perfectinfoStore = null;
    target.perfectinfoStoreLl = null;
    target.imageListRv = null;
    target.perfectinfoSubmit = null;
    target.reSelectRole = null;
    target.addBank = null;
    target.btnChooseWorkType = null;
    target.imageListLl = null;
    target.perfectinfoStoretype = null;
    target.perfectinfoStoretypeLl = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // still captures target and would otherwise go on calling into it.
    view2131363816.setOnClickListener(null);
    view2131363816 = null;
    view2131363820.setOnClickListener(null);
    view2131363820 = null;
    view2131363823.setOnClickListener(null);
    view2131363823 = null;
    view2131363811.setOnClickListener(null);
    view2131363811 = null;
    view2131361905.setOnClickListener(null);
    view2131361905 = null;
    view2131363821.setOnClickListener(null);
    view2131363821 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;

    // Cleared last, after all work that reads target, so a later unbind call can detect that this
    // one already ran.
    this.target = null;
  }
}

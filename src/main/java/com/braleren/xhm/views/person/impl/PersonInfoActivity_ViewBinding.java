/*
 * Connects the person info screen's layout to a PersonInfoActivity. The constructor looks up each
 * required view by resource id and stores it in the activity's fields. It also gives twelve row
 * layouts debounced click listeners, and every one of them calls the activity's single
 * onClick(View). unbind reverses this: it nulls the same activity fields, detaches each listener
 * and drops the activity reference, so it can run only once, and only after construction. The
 * private View fields exist so unbind can still reach the clickable rows after the activity's own
 * fields are cleared.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * T lets any subclass of PersonInfoActivity be bound by this same class, with its fields reached
 * through the subclass type.
 */
public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. Its null state is what unbind uses to
   * detect that the binding was already cleared.
   */
  protected T target;

  /**
   * Raw references to the twelve clickable rows. unbind needs them because it nulls the activity's
   * matching fields before it detaches the listeners.
   */
  private View avatarLlView;

  private View usernameLlView;

  private View sexLlView;

  private View storeLlView;

  private View sellerLlView;

  private View postLlView;

  private View floorLlView;

  private View gysLlView;

  private View idcardLlView;

  private View workTypeLlView;

  private View supplierTypeLlView;

  private View gysNoLlView;

  /**
   * A missing id or a view of the wrong type makes the finder throw partway through. Fields
   * assigned before that point stay set on the activity, and no binding object is returned. target
   * is final so the anonymous listeners below can capture it.
   */
  public PersonInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable row, because the raw View is needed both for the
    // cast and for setOnClickListener.
    View view;
    // The quoted text only labels the field in the exception thrown when the id is absent from
    // source or the view has another type.
    target.personinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.personinfo_topnavibar, "field 'personinfoTopnavibar'", TopNaviBar.class);
    // Display-only image; none of the ImageViews bound in this constructor gets a listener.
    target.personMoreIv = finder.findRequiredViewAsType(source, R.id.person_more_iv, "field 'personMoreIv'", ImageView.class);
    // Clickable rows take two steps: findRequiredView fails on a missing id, then castView checks
    // the type. For example, if personinfo_avatar_ll were declared as a FrameLayout, castView
    // would throw instead of assigning.
    view = finder.findRequiredView(source, R.id.personinfo_avatar_ll, "field 'personinfoAvatarLl' and method 'onClick'");
    target.personinfoAvatarLl = finder.castView(view, R.id.personinfo_avatar_ll, "field 'personinfoAvatarLl'", LinearLayout.class);
    // Kept so unbind can still remove this listener after personinfoAvatarLl has been set to null.
    avatarLlView = view;
    // The debounced listener drops a second tap that arrives before the first click's dispatch is
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped row. All twelve listeners call the same handler, so the view argument
        // is the only thing that differs between them.
        target.onClick(p0);
      }
    });
    // Child image inside the avatar row, bound separately from the clickable row that contains it.
    target.personinfoAvatar = finder.findRequiredViewAsType(source, R.id.personinfo_avatar, "field 'personinfoAvatar'", SimpleDraweeView.class);
    target.personinfoUsername = finder.findRequiredViewAsType(source, R.id.personinfo_username, "field 'personinfoUsername'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_username_ll, "field 'personinfoUsernameLl' and method 'onClick'");
    target.personinfoUsernameLl = finder.castView(view, R.id.personinfo_username_ll, "field 'personinfoUsernameLl'", LinearLayout.class);
    usernameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personinfoTruename = finder.findRequiredViewAsType(source, R.id.personinfo_truename, "field 'personinfoTruename'", TextView.class);
    // The true-name row is bound without a listener, so taps on it reach no handler from this
    // binding. The phone, department and crm rows are handled the same way.
    target.personinfoTruenameLl = finder.findRequiredViewAsType(source, R.id.personinfo_truename_ll, "field 'personinfoTruenameLl'", LinearLayout.class);
    target.personinfoSex = finder.findRequiredViewAsType(source, R.id.personinfo_sex, "field 'personinfoSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_sex_ll, "field 'personinfoSexLl' and method 'onClick'");
    target.personinfoSexLl = finder.castView(view, R.id.personinfo_sex_ll, "field 'personinfoSexLl'", LinearLayout.class);
    sexLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personinfoPhone = finder.findRequiredViewAsType(source, R.id.personinfo_phone, "field 'personinfoPhone'", TextView.class);
    target.personinfoPhoneLl = finder.findRequiredViewAsType(source, R.id.personinfo_phone_ll, "field 'personinfoPhoneLl'", LinearLayout.class);
    target.personinfoStore = finder.findRequiredViewAsType(source, R.id.personinfo_store, "field 'personinfoStore'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_store_ll, "field 'personinfoStoreLl' and method 'onClick'");
    target.personinfoStoreLl = finder.castView(view, R.id.personinfo_store_ll, "field 'personinfoStoreLl'", LinearLayout.class);
    storeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personinfoSeller = finder.findRequiredViewAsType(source, R.id.personinfo_seller, "field 'personinfoSeller'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_seller_ll, "field 'personinfoSellerLl' and method 'onClick'");
    target.personinfoSellerLl = finder.castView(view, R.id.personinfo_seller_ll, "field 'personinfoSellerLl'", LinearLayout.class);
    sellerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personinfoPost = finder.findRequiredViewAsType(source, R.id.personinfo_post, "field 'personinfoPost'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_post_ll, "field 'personinfoPostLl' and method 'onClick'");
    target.personinfoPostLl = finder.castView(view, R.id.personinfo_post_ll, "field 'personinfoPostLl'", LinearLayout.class);
    postLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personinfoDepartment = finder.findRequiredViewAsType(source, R.id.personinfo_department, "field 'personinfoDepartment'", TextView.class);
    target.personinfoDepartmentLl = finder.findRequiredViewAsType(source, R.id.personinfo_department_ll, "field 'personinfoDepartmentLl'", LinearLayout.class);
    target.personinfoGys = finder.findRequiredViewAsType(source, R.id.personinfo_gys, "field 'personinfoGys'", TextView.class);
    target.personinfoFloor = finder.findRequiredViewAsType(source, R.id.personinfo_floor, "field 'personinfoFloor'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_floor_ll, "field 'personinfoFloorLl' and method 'onClick'");
    target.personinfoFloorLl = finder.castView(view, R.id.personinfo_floor_ll, "field 'personinfoFloorLl'", LinearLayout.class);
    floorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gys row is wired after the floor row, although its text field was bound earlier. The
    // lookups are independent, so this order does not change the result.
    view = finder.findRequiredView(source, R.id.personinfo_gys_ll, "field 'personinfoGysLl' and method 'onClick'");
    target.personinfoGysLl = finder.castView(view, R.id.personinfo_gys_ll, "field 'personinfoGysLl'", LinearLayout.class);
    gysLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personinfoCrm = finder.findRequiredViewAsType(source, R.id.personinfo_crm, "field 'personinfoCrm'", TextView.class);
    target.personinfoCrmLl = finder.findRequiredViewAsType(source, R.id.personinfo_crm_ll, "field 'personinfoCrmLl'", LinearLayout.class);
    target.personinfoIdcard = finder.findRequiredViewAsType(source, R.id.personinfo_idcard, "field 'personinfoIdcard'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_idcard_ll, "field 'personinfoIdcardLl' and method 'onClick'");
    target.personinfoIdcardLl = finder.castView(view, R.id.personinfo_idcard_ll, "field 'personinfoIdcardLl'", LinearLayout.class);
    idcardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_work_type_ll, "field 'personinfoWorkTypeLl' and method 'onClick'");
    target.personinfoWorkTypeLl = finder.castView(view, R.id.personinfo_work_type_ll, "field 'personinfoWorkTypeLl'", LinearLayout.class);
    workTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_supplier_type_ll, "field 'personinfoSupplierTypeLl' and method 'onClick'");
    target.personinfoSupplierTypeLl = finder.castView(view, R.id.personinfo_supplier_type_ll, "field 'personinfoSupplierTypeLl'", LinearLayout.class);
    supplierTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is personinfo_gys_no_ll while the field is personinfoSupplierNoLl. The label string
    // follows the field name, so a lookup failure for this id reports personinfoSupplierNoLl.
    view = finder.findRequiredView(source, R.id.personinfo_gys_no_ll, "field 'personinfoSupplierNoLl' and method 'onClick'");
    target.personinfoSupplierNoLl = finder.castView(view, R.id.personinfo_gys_no_ll, "field 'personinfoSupplierNoLl'", LinearLayout.class);
    gysNoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are display-only text views and arrow images with no listeners, so
    // unbind only has to null them.
    target.gysName = finder.findRequiredViewAsType(source, R.id.personinfo_gys_name, "field 'gysName'", TextView.class);
    target.supplierType = finder.findRequiredViewAsType(source, R.id.personinfo_supplier_type, "field 'supplierType'", TextView.class);
    target.workType = finder.findRequiredViewAsType(source, R.id.personinfo_work_type, "field 'workType'", TextView.class);
    target.supplierNo = finder.findRequiredViewAsType(source, R.id.personinfo_gys_no, "field 'supplierNo'", TextView.class);
    target.postArrow = finder.findRequiredViewAsType(source, R.id.post_arrow, "field 'postArrow'", ImageView.class);
    target.storeArrow = finder.findRequiredViewAsType(source, R.id.store_arrow, "field 'storeArrow'", ImageView.class);
    target.floorArrow = finder.findRequiredViewAsType(source, R.id.floor_arrow, "field 'floorArrow'", ImageView.class);
    target.gysArrow = finder.findRequiredViewAsType(source, R.id.gys_arrow, "field 'gysArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be released while the activity is still
    // alive. Any later access to these fields from the activity sees null.
    target.personinfoTopnavibar = null;
    target.personMoreIv = null;
    target.personinfoAvatarLl = null;
    target.personinfoAvatar = null;
    target.personinfoUsername = null;
    target.personinfoUsernameLl = null;
    target.personinfoTruename = null;
    target.personinfoTruenameLl = null;
    target.personinfoSex = null;
    target.personinfoSexLl = null;
    target.personinfoPhone = null;
    target.personinfoPhoneLl = null;
    target.personinfoStore = null;
    target.personinfoStoreLl = null;
    target.personinfoSeller = null;
    target.personinfoSellerLl = null;
    target.personinfoPost = null;
    target.personinfoPostLl = null;
    target.personinfoDepartment = null;
    target.personinfoDepartmentLl = null;
    target.personinfoGys = null;
    target.personinfoFloor = null;
    target.personinfoFloorLl = null;
    target.personinfoGysLl = null;
    target.personinfoCrm = null;
    target.personinfoCrmLl = null;
    target.personinfoIdcard = null;
    target.personinfoIdcardLl = null;
    target.personinfoWorkTypeLl = null;
    target.personinfoSupplierTypeLl = null;
    target.personinfoSupplierNoLl = null;
    target.gysName = null;
    target.supplierType = null;
    target.workType = null;
    target.supplierNo = null;
    target.postArrow = null;
    target.storeArrow = null;
    target.floorArrow = null;
    target.gysArrow = null;

    // Each listener captured target, so removing it stops the view from referencing the activity.
    // This step uses the private copies because the matching activity fields were already nulled
    // above.
    avatarLlView.setOnClickListener(null);
    avatarLlView = null;
    usernameLlView.setOnClickListener(null);
    usernameLlView = null;
    sexLlView.setOnClickListener(null);
    sexLlView = null;
    storeLlView.setOnClickListener(null);
    storeLlView = null;
    sellerLlView.setOnClickListener(null);
    sellerLlView = null;
    postLlView.setOnClickListener(null);
    postLlView = null;
    floorLlView.setOnClickListener(null);
    floorLlView = null;
    gysLlView.setOnClickListener(null);
    gysLlView = null;
    idcardLlView.setOnClickListener(null);
    idcardLlView = null;
    workTypeLlView.setOnClickListener(null);
    workTypeLlView = null;
    supplierTypeLlView.setOnClickListener(null);
    supplierTypeLlView = null;
    gysNoLlView.setOnClickListener(null);
    gysNoLlView = null;

    // Cleared last; this null is what makes any later unbind call throw.
    this.target = null;
  }
}

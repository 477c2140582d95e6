/*
 * Connects the person edit screen's layout to a PersonInfoEditActivity. The constructor looks up
 * each required view by id into the activity's fields. Ten views get debounced click listeners,
 * and all of them call the activity's onViewClicked(View); besides the rows, these include the
 * submit text and the business photo image. Role controls, image containers, a recycler view and a
 * notice text are bound with no listeners. unbind clears the fields, removes each listener through
 * the private View copies and drops the activity reference, so it can run only once.
 */
package com.braleren.xhm.views.person.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class PersonInfoEditActivity_ViewBinding<T extends PersonInfoEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a second call.
   */
  protected T target;

  /**
   * Raw references to the ten clickable views. unbind needs them because it nulls the activity's
   * fields before detaching the listeners.
   */
  private View storeLlView;

  private View floorLlView;

  private View sellerLlView;

  private View gysLlView;

  private View workTypeLlView;

  private View positionLlView;

  private View gysNoLlView;

  private View gysNameLlView;

  private View submitBtView;

  private View businessPhotoPositiveView;

  /**
   * A missing id or a mismatched type makes the finder throw midway through. Earlier fields stay
   * assigned on the activity, and no binding is returned.
   */
  public PersonInfoEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.personinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.personinfo_topnavibar, "field 'personinfoTopnavibar'", TopNaviBar.class);
    target.personinfoStore = finder.findRequiredViewAsType(source, R.id.personinfo_store, "field 'personinfoStore'", TextView.class);
    // findRequiredView fails on a missing id, and castView then fails if the view is not a
    // LinearLayout. The quoted labels only name the field in those errors.
    view = finder.findRequiredView(source, R.id.personinfo_store_ll, "field 'personinfoStoreLl' and method 'onViewClicked'");
    target.personinfoStoreLl = finder.castView(view, R.id.personinfo_store_ll, "field 'personinfoStoreLl'", LinearLayout.class);
    storeLlView = view;
    // A second tap that arrives before the first click's dispatch is released is dropped, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view. Every listener in this binding calls the same handler, so the
        // view argument is the only thing that differs between the ten sources.
        target.onViewClicked(p0);
      }
    });
    target.personinfoFloor = finder.findRequiredViewAsType(source, R.id.personinfo_floor, "field 'personinfoFloor'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_floor_ll, "field 'personinfoFloorLl' and method 'onViewClicked'");
    target.personinfoFloorLl = finder.castView(view, R.id.personinfo_floor_ll, "field 'personinfoFloorLl'", LinearLayout.class);
    floorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personinfoSeller = finder.findRequiredViewAsType(source, R.id.personinfo_seller, "field 'personinfoSeller'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_seller_ll, "field 'personinfoSellerLl' and method 'onViewClicked'");
    target.personinfoSellerLl = finder.castView(view, R.id.personinfo_seller_ll, "field 'personinfoSellerLl'", LinearLayout.class);
    sellerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personinfoGys = finder.findRequiredViewAsType(source, R.id.personinfo_gys, "field 'personinfoGys'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_gys_ll, "field 'personinfoGysLl' and method 'onViewClicked'");
    target.personinfoGysLl = finder.castView(view, R.id.personinfo_gys_ll, "field 'personinfoGysLl'", LinearLayout.class);
    gysLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personinfo_work_type_ll, "field 'personinfoWorkTypeLl' and method 'onViewClicked'");
    target.personinfoWorkTypeLl = finder.castView(view, R.id.personinfo_work_type_ll, "field 'personinfoWorkTypeLl'", LinearLayout.class);
    workTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.workType = finder.findRequiredViewAsType(source, R.id.personinfo_work_type, "field 'workType'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_position_ll, "field 'personinfoPositionLl' and method 'onViewClicked'");
    target.personinfoPositionLl = finder.castView(view, R.id.personinfo_position_ll, "field 'personinfoPositionLl'", LinearLayout.class);
    positionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personinfoPosition = finder.findRequiredViewAsType(source, R.id.personinfo_position, "field 'personinfoPosition'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_gys_no_ll, "field 'personinfoGysNoLl' and method 'onViewClicked'");
    target.personinfoGysNoLl = finder.castView(view, R.id.personinfo_gys_no_ll, "field 'personinfoGysNoLl'", LinearLayout.class);
    gysNoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personinfoGysNo = finder.findRequiredViewAsType(source, R.id.personinfo_gys_no, "field 'personinfoGysNo'", TextView.class);
    view = finder.findRequiredView(source, R.id.personinfo_gys_name_ll, "field 'personinfoGysNameLl' and method 'onViewClicked'");
    target.personinfoGysNameLl = finder.castView(view, R.id.personinfo_gys_name_ll, "field 'personinfoGysNameLl'", LinearLayout.class);
    gysNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personinfoGysName = finder.findRequiredViewAsType(source, R.id.personinfo_gys_name, "field 'personinfoGysName'", TextView.class);
    target.roleTypeLl = finder.findRequiredViewAsType(source, R.id.role_type_layout, "field 'roleTypeLl'", LinearLayout.class);
    target.businessImgLl = finder.findRequiredViewAsType(source, R.id.business_image_ll, "field 'businessImgLl'", LinearLayout.class);
    target.authImgLl = finder.findRequiredViewAsType(source, R.id.auth_image_ll, "field 'authImgLl'", LinearLayout.class);
    // The radio group and its two buttons are bound as plain fields. This binding sets no
    // check-change listener on them.
    target.roleRg = finder.findRequiredViewAsType(source, R.id.role_rg, "field 'roleRg'", RadioGroup.class);
    target.shopRb = finder.findRequiredViewAsType(source, R.id.shop_manager_rb, "field 'shopRb'", RadioButton.class);
    target.companyRb = finder.findRequiredViewAsType(source, R.id.company_manager_rb, "field 'companyRb'", RadioButton.class);
    // Submit is cast to a TextView rather than a button class. It shares onViewClicked with the
    // rows, so the handler receives this view when it is tapped.
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = finder.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageListRv = finder.findRequiredViewAsType(source, R.id.imageList_rv, "field 'imageListRv'", RecyclerView.class);
    // The field company_photo_positive is bound to id business_photo_positive and cast to
    // ImageView. Its label uses the field name, so a lookup failure names company_photo_positive
    // rather than the id.
    view = finder.findRequiredView(source, R.id.business_photo_positive, "field 'company_photo_positive' and method 'onViewClicked'");
    target.company_photo_positive = finder.castView(view, R.id.business_photo_positive, "field 'company_photo_positive'", ImageView.class);
    businessPhotoPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notice = finder.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 27 view fields this binding assigned, so the activity no longer holds the views.
    // Any later access from the activity sees null.
    target.personinfoTopnavibar = null;
    target.personinfoStore = null;
    target.personinfoStoreLl = null;
    target.personinfoFloor = null;
    target.personinfoFloorLl = null;
    target.personinfoSeller = null;
    target.personinfoSellerLl = null;
    target.personinfoGys = null;
    target.personinfoGysLl = null;
    target.personinfoWorkTypeLl = null;
    target.workType = null;
    target.personinfoPositionLl = null;
    target.personinfoPosition = null;
    target.personinfoGysNoLl = null;
    target.personinfoGysNo = null;
    target.personinfoGysNameLl = null;
    target.personinfoGysName = null;
    target.roleTypeLl = null;
    target.businessImgLl = null;
    target.authImgLl = null;
    target.roleRg = null;
    target.shopRb = null;
    target.companyRb = null;
    target.submitBt = null;
    target.imageListRv = null;
    target.company_photo_positive = null;
    target.notice = null;

    // Listener removal goes through the private copies, because the activity fields above are
    // already null. Each removed listener had captured target, so this breaks the link from each
    // view back to the activity.
    storeLlView.setOnClickListener(null);
    storeLlView = null;
    floorLlView.setOnClickListener(null);
    floorLlView = null;
    sellerLlView.setOnClickListener(null);
    sellerLlView = null;
    gysLlView.setOnClickListener(null);
    gysLlView = null;
    workTypeLlView.setOnClickListener(null);
    workTypeLlView = null;
    positionLlView.setOnClickListener(null);
    positionLlView = null;
    gysNoLlView.setOnClickListener(null);
    gysNoLlView = null;
    gysNameLlView.setOnClickListener(null);
    gysNameLlView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
    businessPhotoPositiveView.setOnClickListener(null);
    businessPhotoPositiveView = null;

    // Marks the binding as cleared; any later unbind call hits the null check and throws.
    this.target = null;
  }
}

/*
 * Binds the views of an XhmFragment layout onto the fragment's fields and routes twelve views'
 * clicks to the fragment's single onViewClicked method. The constructor looks up each required
 * view in the source through the Finder and casts it to its field's type, which includes several
 * custom widget classes. For each clickable view it keeps a private reference and attaches a
 * debouncing listener. unbind reverses this: it nulls the fragment's fields, detaches all twelve
 * listeners through the private references and clears target, after which the object cannot be
 * reused.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.braleren.xhm.widget.MarqueeTextView;
import com.braleren.xhm.widget.RTextView;

/**
 * The type parameter lets the binding work for XhmFragment or any subclass, since it only touches
 * fields and the onViewClicked method declared there.
 */
public class XhmFragment_ViewBinding<T extends XhmFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; its null state is how unbind detects
   * a repeated call.
   */
  protected T target;

  /**
   * Each viewNNN field keeps one view that got a click listener, so unbind can detach it even for
   * views that have no field on the fragment.
   */
  private View view2131363142;

  private View view2131363149;

  private View view2131364323;

  private View view2131364303;

  private View view2131364333;

  private View view2131364293;

  private View view2131365295;

  private View view2131365098;

  private View view2131365099;

  private View view2131362798;

  private View view2131363171;

  private View view2131364117;

  /**
   * Every lookup is required, so the layout in source must contain all of these ids; a missing id
   * or a view of the wrong class stops binding partway, leaving earlier fields already set on the
   * target.
   */
  public XhmFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.shopnameTv = finder.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.xhmToplayout = finder.findRequiredViewAsType(source, R.id.xhm_toplayout, "field 'xhmToplayout'", LinearLayout.class);
    // Views that are both a field and a click target are found untyped, then cast for the field,
    // and the same reference is stored for listener cleanup.
    view = finder.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = finder.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    view2131363142 = view;
    // The anonymous listener captures the final target parameter and hands the clicked view to
    // onViewClicked, which must distinguish the twelve sources by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCode' and method 'onViewClicked'");
    target.qrCode = finder.castView(view, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
    view2131363149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast is to the custom MarqueeTextView class, so the layout must declare that class or a
    // subclass at newmsg_tv or the lookup fails.
    target.newmsgTv = finder.findRequiredViewAsType(source, R.id.newmsg_tv, "field 'newmsgTv'", MarqueeTextView.class);
    target.newmsgLl = finder.findRequiredViewAsType(source, R.id.newmsg_ll, "field 'newmsgLl'", LinearLayout.class);
    target.homeSortCard = finder.findRequiredViewAsType(source, R.id.home_sort_card, "field 'homeSortCard'", LinearLayout.class);
    // XScrollView and XRefreshView come from the andview refresh library, so the layout must use
    // those classes at these ids.
    target.xScrollView = finder.findRequiredViewAsType(source, R.id.xscrollView, "field 'xScrollView'", XScrollView.class);
    target.homeSortRecyclerview = finder.findRequiredViewAsType(source, R.id.home_sort_recyclerview, "field 'homeSortRecyclerview'", RecyclerView.class);
    target.serviceOfenRecycler = finder.findRequiredViewAsType(source, R.id.service_ofen_recycler, "field 'serviceOfenRecycler'", RecyclerView.class);
    target.lightLayoutXhm = finder.findRequiredViewAsType(source, R.id.light_layout_xhm, "field 'lightLayoutXhm'", LinearLayout.class);
    target.servicenameXhmRv = finder.findRequiredViewAsType(source, R.id.servicename_xhm_rv, "field 'servicenameXhmRv'", TextView.class);
    target.xrefreshView = finder.findRequiredViewAsType(source, R.id.xrefreshView, "field 'xrefreshView'", XRefreshView.class);
    target.serviceOfenLl = finder.findRequiredViewAsType(source, R.id.service_ofen_ll, "field 'serviceOfenLl'", LinearLayout.class);
    // AutoScrollViewPager is a project widget; as with the other custom types, changing the
    // layout's class here also requires changing this cast.
    target.autoScrollViewPager = finder.findRequiredViewAsType(source, R.id.autoScrollViewPager, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
    target.llImageCount = finder.findRequiredViewAsType(source, R.id.llImageCount, "field 'llImageCount'", LinearLayout.class);
    target.flBanner = finder.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    // The four service more rows for sj, gq, xz and aq follow the same field-plus-listener
    // pattern, each cast to RelativeLayout.
    view = finder.findRequiredView(source, R.id.service_sj_more, "field 'serviceSjMore' and method 'onViewClicked'");
    target.serviceSjMore = finder.castView(view, R.id.service_sj_more, "field 'serviceSjMore'", RelativeLayout.class);
    view2131364323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceSjRv = finder.findRequiredViewAsType(source, R.id.service_sj_rv, "field 'serviceSjRv'", RecyclerView.class);
    target.serviceSjLl = finder.findRequiredViewAsType(source, R.id.service_sj_ll, "field 'serviceSjLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.service_gq_more, "field 'serviceGqMore' and method 'onViewClicked'");
    target.serviceGqMore = finder.castView(view, R.id.service_gq_more, "field 'serviceGqMore'", RelativeLayout.class);
    view2131364303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceGqRv = finder.findRequiredViewAsType(source, R.id.service_gq_rv, "field 'serviceGqRv'", RecyclerView.class);
    target.serviceGqLl = finder.findRequiredViewAsType(source, R.id.service_gq_ll, "field 'serviceGqLl'", LinearLayout.class);
    target.serviceGqTitle = finder.findRequiredViewAsType(source, R.id.service_gq_title, "field 'serviceGqTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.service_xz_more, "field 'serviceXzMore' and method 'onViewClicked'");
    target.serviceXzMore = finder.castView(view, R.id.service_xz_more, "field 'serviceXzMore'", RelativeLayout.class);
    view2131364333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceXzRv = finder.findRequiredViewAsType(source, R.id.service_xz_rv, "field 'serviceXzRv'", RecyclerView.class);
    target.serviceXzLl = finder.findRequiredViewAsType(source, R.id.service_xz_ll, "field 'serviceXzLl'", LinearLayout.class);
    target.serviceXzTitle = finder.findRequiredViewAsType(source, R.id.service_xz_title, "field 'serviceXzTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.service_aq_more, "field 'serviceAqMore' and method 'onViewClicked'");
    target.serviceAqMore = finder.castView(view, R.id.service_aq_more, "field 'serviceAqMore'", RelativeLayout.class);
    view2131364293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceAqRv = finder.findRequiredViewAsType(source, R.id.service_aq_rv, "field 'serviceAqRv'", RecyclerView.class);
    target.serviceAqLl = finder.findRequiredViewAsType(source, R.id.service_aq_ll, "field 'serviceAqLl'", LinearLayout.class);
    target.serviceAqTitle = finder.findRequiredViewAsType(source, R.id.service_aq_title, "field 'serviceAqTitle'", TextView.class);
    // serviceOtherMore is bound only as a field, unlike the other more rows, so it has no listener
    // and no private reference to clear in unbind.
    target.serviceOtherMore = finder.findRequiredViewAsType(source, R.id.service_other_more, "field 'serviceOtherMore'", RelativeLayout.class);
    target.serviceOtherRv = finder.findRequiredViewAsType(source, R.id.service_other_rv, "field 'serviceOtherRv'", RecyclerView.class);
    target.serviceOtherLl = finder.findRequiredViewAsType(source, R.id.service_other_ll, "field 'serviceOtherLl'", LinearLayout.class);
    target.serviceOtherTitle = finder.findRequiredViewAsType(source, R.id.service_other_title, "field 'serviceOtherTitle'", TextView.class);
    target.serviceWzRv = finder.findRequiredViewAsType(source, R.id.service_wz_rv, "field 'serviceWzRv'", RecyclerView.class);
    target.serviceWzLl = finder.findRequiredViewAsType(source, R.id.service_wz_ll, "field 'serviceWzLl'", LinearLayout.class);
    // xhmSearch is the only LinearLayout among the click targets; its field type and the layout's
    // class must stay in step.
    view = finder.findRequiredView(source, R.id.xhm_search, "field 'xhmSearch' and method 'onViewClicked'");
    target.xhmSearch = finder.castView(view, R.id.xhm_search, "field 'xhmSearch'", LinearLayout.class);
    view2131365295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsCategoryLayout = finder.findRequiredViewAsType(source, R.id.goods_category_layout, "field 'goodsCategoryLayout'", LinearLayout.class);
    target.person_panel = finder.findRequiredViewAsType(source, R.id.person_panel, "field 'person_panel'", LinearLayout.class);
    target.store_panel = finder.findRequiredViewAsType(source, R.id.store_panel, "field 'store_panel'", LinearLayout.class);
    // wz_ll is cast to ConstraintLayout while the other sibling panels are LinearLayout, so each
    // panel's layout class must match its own field type.
    target.wz_ll = finder.findRequiredViewAsType(source, R.id.wz_ll, "field 'wz_ll'", ConstraintLayout.class);
    target.sj_ll = finder.findRequiredViewAsType(source, R.id.sj_ll, "field 'sj_ll'", LinearLayout.class);
    target.xz_ll = finder.findRequiredViewAsType(source, R.id.xz_ll, "field 'xz_ll'", LinearLayout.class);
    target.gq_ll = finder.findRequiredViewAsType(source, R.id.gq_ll, "field 'gq_ll'", LinearLayout.class);
    target.aq_ll = finder.findRequiredViewAsType(source, R.id.aq_ll, "field 'aq_ll'", LinearLayout.class);
    target.other_ll = finder.findRequiredViewAsType(source, R.id.other_ll, "field 'other_ll'", LinearLayout.class);
    // The field name msgTypeTv differs from the id msg_type, so a search by field name will not
    // find the layout entry.
    target.msgTypeTv = finder.findRequiredViewAsType(source, R.id.msg_type, "field 'msgTypeTv'", RTextView.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.tvWzGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_wz_goods_title, "field 'tvWzGoodsTitle'", TextView.class);
    // The two see-more text views are both fields and click targets, sharing the same
    // onViewClicked path as the image and layout buttons.
    view = finder.findRequiredView(source, R.id.tv_see_more_goods, "field 'tvSeeMoreGoods' and method 'onViewClicked'");
    target.tvSeeMoreGoods = finder.castView(view, R.id.tv_see_more_goods, "field 'tvSeeMoreGoods'", TextView.class);
    view2131365098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWzTextTitle = finder.findRequiredViewAsType(source, R.id.tv_wz_text_title, "field 'tvWzTextTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_see_more_type, "field 'tvSeeMoreType' and method 'onViewClicked'");
    target.tvSeeMoreType = finder.castView(view, R.id.tv_see_more_type, "field 'tvSeeMoreType'", TextView.class);
    view2131365099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three click targets are looked up with only a method description and are never
    // stored on the fragment, so these private fields are their only reference in this binding.
    view = finder.findRequiredView(source, R.id.ic_search, "method 'onViewClicked'");
    view2131362798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wz_advert, "method 'onViewClicked'");
    view2131363171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repair_banner, "method 'onViewClicked'");
    view2131364117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in three stages: fragment fields, then listeners, then target; the listener stage
   * relies on the private references rather than the fragment's fields, which are already null by
   * then.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here makes a second unbind fail fast instead of hitting null private view
    // references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 54 bound fields so the fragment holds no views once they are gone; fields that are
    // never bound, like the three listener-only views, have nothing to clear.
    target.shopnameTv = null;
    target.xhmToplayout = null;
    target.ivNews = null;
    target.qrCode = null;
    target.newmsgTv = null;
    target.newmsgLl = null;
    target.homeSortCard = null;
    target.xScrollView = null;
    target.homeSortRecyclerview = null;
    target.serviceOfenRecycler = null;
    target.lightLayoutXhm = null;
    target.servicenameXhmRv = null;
    target.xrefreshView = null;
    target.serviceOfenLl = null;
    target.autoScrollViewPager = null;
    target.llImageCount = null;
    target.flBanner = null;
    target.serviceSjMore = null;
    target.serviceSjRv = null;
    target.serviceSjLl = null;
    target.serviceGqMore = null;
    target.serviceGqRv = null;
    target.serviceGqLl = null;
    target.serviceGqTitle = null;
    target.serviceXzMore = null;
    target.serviceXzRv = null;
    target.serviceXzLl = null;
    target.serviceXzTitle = null;
    target.serviceAqMore = null;
    target.serviceAqRv = null;
    target.serviceAqLl = null;
    target.serviceAqTitle = null;
    target.serviceOtherMore = null;
    target.serviceOtherRv = null;
    target.serviceOtherLl = null;
    target.serviceOtherTitle = null;
    target.serviceWzRv = null;
    target.serviceWzLl = null;
    target.xhmSearch = null;
    target.goodsCategoryLayout = null;
    target.person_panel = null;
    target.store_panel = null;
    target.wz_ll = null;
    target.sj_ll = null;
    target.xz_ll = null;
    target.gq_ll = null;
    target.aq_ll = null;
    target.other_ll = null;
    target.msgTypeTv = null;
    target.empty = null;
    target.tvWzGoodsTitle = null;
    target.tvSeeMoreGoods = null;
    target.tvWzTextTitle = null;
    target.tvSeeMoreType = null;

    // Passing null to setOnClickListener drops each listener, which would otherwise keep the
    // captured target reachable from the view; each reference is then cleared so the binding
    // releases the view too.
    view2131363142.setOnClickListener(null);
    view2131363142 = null;
    view2131363149.setOnClickListener(null);
    view2131363149 = null;
    view2131364323.setOnClickListener(null);
    view2131364323 = null;
    view2131364303.setOnClickListener(null);
    view2131364303 = null;
    view2131364333.setOnClickListener(null);
    view2131364333 = null;
    view2131364293.setOnClickListener(null);
    view2131364293 = null;
    view2131365295.setOnClickListener(null);
    view2131365295 = null;
    view2131365098.setOnClickListener(null);
    view2131365098 = null;
    view2131365099.setOnClickListener(null);
    view2131365099 = null;
    // These three listener-only views can only be reached through their private fields, so this is
    // the sole place their listeners are removed.
    view2131362798.setOnClickListener(null);
    view2131362798 = null;
    view2131363171.setOnClickListener(null);
    view2131363171 = null;
    view2131364117.setOnClickListener(null);
    view2131364117 = null;

    // Clearing target last leaves the object unusable; binding again needs a new instance from
    // XhmFragment_ViewBinder.
    this.target = null;
  }
}

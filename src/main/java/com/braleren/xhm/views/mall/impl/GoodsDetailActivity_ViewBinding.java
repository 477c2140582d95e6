/*
 * Connects a GoodsDetailActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the target. For the collect, add-to-cart and order
 * views it also installs a debouncing click listener that forwards the tapped view to
 * target.onViewClicked, and keeps the view in its own field so unbind can remove that listener.
 * unbind nulls every target field and then its own target reference, so it may run only once.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.braleren.xhm.widget.TopNaviBar;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Null only after unbind, which checks it first.
   */
  protected T target;

  /**
   * This and the two fields below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view2131362715;

  private View view2131362713;

  private View view2131362717;

  public GoodsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each clickable view; its value is copied into the matching view
    // field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws an exception quoting the description string when the id is
    // missing or the view has another type, so a layout mismatch fails at bind time.
    target.goodsdetailTopbar = finder.findRequiredViewAsType(source, R.id.goodsdetail_topbar, "field 'goodsdetailTopbar'", TopNaviBar.class);
    target.autoScrollViewPager = finder.findRequiredViewAsType(source, R.id.autoScrollViewPager, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
    target.goodsdetailCurrentPage = finder.findRequiredViewAsType(source, R.id.goodsdetail_currentPage, "field 'goodsdetailCurrentPage'", TextView.class);
    target.goodsdetailTotalPage = finder.findRequiredViewAsType(source, R.id.goodsdetail_totalPage, "field 'goodsdetailTotalPage'", TextView.class);
    target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = finder.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", CollapsingToolbarLayout.class);
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Looking up the plain View first and casting afterwards keeps the untyped view for the
    // listener and the view field; the description names both field and method for the error
    // message.
    view = finder.findRequiredView(source, R.id.goodsdetail_collect, "field 'goodsdetailCollect' and method 'onViewClicked'");
    target.goodsdetailCollect = finder.castView(view, R.id.goodsdetail_collect, "field 'goodsdetailCollect'", TextView.class);
    view2131362715 = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession; doClick
    // passes the tapped view as p0, so one onViewClicked serves all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsdetail_add_shopcart, "field 'goodsdetailAddShopcart' and method 'onViewClicked'");
    target.goodsdetailAddShopcart = finder.castView(view, R.id.goodsdetail_add_shopcart, "field 'goodsdetailAddShopcart'", TextView.class);
    view2131362713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsdetail_order, "field 'goodsdetailOrder' and method 'onViewClicked'");
    target.goodsdetailOrder = finder.castView(view, R.id.goodsdetail_order, "field 'goodsdetailOrder'", TextView.class);
    view2131362717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsdetailTopbar = null;
    target.autoScrollViewPager = null;
    target.goodsdetailCurrentPage = null;
    target.goodsdetailTotalPage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.toolBar = null;
    target.tablayout = null;
    target.appBar = null;
    target.viewPager = null;
    target.goodsdetailCollect = null;
    target.goodsdetailAddShopcart = null;
    target.goodsdetailOrder = null;

    // Each anonymous listener captures target, so removing them drops those references to the
    // activity even if the views outlive it.
    view2131362715.setOnClickListener(null);
    view2131362715 = null;
    view2131362713.setOnClickListener(null);
    view2131362713 = null;
    view2131362717.setOnClickListener(null);
    view2131362717 = null;

    // Cleared last, after the fields, so the guard above fails on any later call.
    this.target = null;
  }
}

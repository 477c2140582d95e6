/*
 * Binds a MallGoodsDetailsActivity to its layout. The constructor resolves every required view id
 * into the activity's fields, casting to ImageView, TextView, RecyclerView, Banner, TopNaviBar and
 * the other declared types. Ten views get a debounced click listener that forwards to the
 * activity's one onViewClicked(View). Those ten views are also stored in *Click fields so that
 * unbind can detach their listeners after nulling every activity field. Unbind clears target last,
 * so a second call throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;
import com.youth.banner.Banner;

public class MallGoodsDetailsActivity_ViewBinding<T extends MallGoodsDetailsActivity> implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is the condition unbind checks to reject
   * a repeat call.
   */
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can detach them; viewCart and
   * viewSkuLayout are stored untyped, while the other eight are also cast into typed activity
   * fields.
   */
  private View viewCartClick;
  private View tvAddToCartClick;
  private View tvReveiveClick;
  private View tvBuyNowClick;
  private View tvAddToCart2Click;
  private View tvBuyNow2Click;
  private View viewSkuLayoutClick;
  private View ivBackClick;
  private View tvAddToCart3Click;
  private View tvReceive2Click;

  /**
   * Lookups run in this order, and each one throws, naming the quoted field, if its id is missing
   * from source, so a failure stops binding with only the earlier fields set.
   */
  public MallGoodsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // parentLayout is found under constraint_layout_parent and cast to ConstraintLayout; the field
    // name and the id name differ.
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.constraint_layout_parent, "field 'parentLayout'", ConstraintLayout.class);
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // Reused for each clickable view: looked up untyped, cast into its field where a type is
    // declared, recorded in its *Click field, then given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.view_cart, "field 'viewCart' and method 'onViewClicked'");
    // viewCart is assigned the untyped View directly, so no cast happens and any view type at
    // view_cart is accepted.
    target.viewCart = view;
    viewCartClick = view;
    // The debouncing listener drops clicks arriving before its posted re-enable runs, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so the activity
        // must dispatch on which view arrives.
        target.onViewClicked(p0);
      }
    });
    target.ivCart = finder.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCart = finder.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    // tvAddToCart, tvAddToCart2 and tvAddToCart3 are three separate ids, each bound and wired on
    // its own; the same holds for tvBuyNow/tvBuyNow2 and tvReveive/tvReceive2.
    view = finder.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = finder.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    tvAddToCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reveive, "field 'tvReveive' and method 'onViewClicked'");
    target.tvReveive = finder.castView(view, R.id.tv_reveive, "field 'tvReveive'", TextView.class);
    tvReveiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_to_cart2, "field 'tvAddToCart2' and method 'onViewClicked'");
    target.tvAddToCart2 = finder.castView(view, R.id.tv_add_to_cart2, "field 'tvAddToCart2'", TextView.class);
    tvAddToCart2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now2, "field 'tvBuyNow2' and method 'onViewClicked'");
    target.tvBuyNow2 = finder.castView(view, R.id.tv_buy_now2, "field 'tvBuyNow2'", TextView.class);
    tvBuyNow2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBottomLine = finder.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    // banner must be a com.youth.banner Banner, while bannerAlp and viewBottomLine stay untyped
    // Views because only findRequiredView is used for them.
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerAlp = finder.findRequiredView(source, R.id.banner_alp, "field 'bannerAlp'");
    target.tvBannerCurrent = finder.findRequiredViewAsType(source, R.id.tv_banner_current, "field 'tvBannerCurrent'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_sku_layout, "field 'viewSkuLayout' and method 'onViewClicked'");
    // viewSkuLayout, like viewCart, is stored as a plain View and gets a click listener without
    // any cast.
    target.viewSkuLayout = view;
    viewSkuLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkuHint = finder.findRequiredViewAsType(source, R.id.tv_sku_hint, "field 'tvSkuHint'", TextView.class);
    target.tvSkuContent = finder.findRequiredViewAsType(source, R.id.tv_sku_content, "field 'tvSkuContent'", TextView.class);
    target.ivSkuArrow = finder.findRequiredViewAsType(source, R.id.iv_sku_arrow, "field 'ivSkuArrow'", ImageView.class);
    // The store address, store and stock rows each keep their container as an untyped View beside
    // typed hint and content TextViews.
    target.viewStoreAddrLayout = finder.findRequiredView(source, R.id.view_store_addr_layout, "field 'viewStoreAddrLayout'");
    target.tvStoreAddrHint = finder.findRequiredViewAsType(source, R.id.tv_store_addr_hint, "field 'tvStoreAddrHint'", TextView.class);
    target.tvStoreAddrContent = finder.findRequiredViewAsType(source, R.id.tv_store_addr_content, "field 'tvStoreAddrContent'", TextView.class);
    target.viewStoreLayout = finder.findRequiredView(source, R.id.view_store_layout, "field 'viewStoreLayout'");
    target.tvStoreHint = finder.findRequiredViewAsType(source, R.id.tv_store_hint, "field 'tvStoreHint'", TextView.class);
    target.tvStoreContent = finder.findRequiredViewAsType(source, R.id.tv_store_content, "field 'tvStoreContent'", TextView.class);
    target.tvGoodsContentHint = finder.findRequiredViewAsType(source, R.id.tv_goods_content_hint, "field 'tvGoodsContentHint'", TextView.class);
    target.tvPublicProHit = finder.findRequiredViewAsType(source, R.id.tv_public_pro_hit, "field 'tvPublicProHit'", TextView.class);
    target.ivPublicProHit = finder.findRequiredViewAsType(source, R.id.iv_public_pro_hit, "field 'ivPublicProHit'", ImageView.class);
    // This and recyclerView_goods_img are the two RecyclerViews bound here; this class only looks
    // them up and sets no adapter or layout manager.
    target.recyclerViewPublicPro = finder.findRequiredViewAsType(source, R.id.recyclerView_public_pro, "field 'recyclerViewPublicPro'", RecyclerView.class);
    target.tvGoodsDesc = finder.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.ivGoodsDesc = finder.findRequiredViewAsType(source, R.id.iv_goods_desc, "field 'ivGoodsDesc'", ImageView.class);
    target.recyclerViewGoodsImg = finder.findRequiredViewAsType(source, R.id.recyclerView_goods_img, "field 'recyclerViewGoodsImg'", RecyclerView.class);
    target.scrollGoods = finder.findRequiredViewAsType(source, R.id.scroll_goods, "field 'scrollGoods'", NestedScrollView.class);
    target.viewTopStatusBar = finder.findRequiredView(source, R.id.view_top_status_bar, "field 'viewTopStatusBar'");
    // topBar is the project's TopNaviBar; the separate ivBack image below gets its own click
    // listener.
    target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopNaviBar.class);
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.skuFrameLayout = finder.findRequiredViewAsType(source, R.id.sku_frameLayout, "field 'skuFrameLayout'", FrameLayout.class);
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", FrameLayout.class);
    target.tvGoodsContent = finder.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tvGoodsContent'", TextView.class);
    // The field goods_webView_ll is filled from the id goods_webView and must be a LinearLayout,
    // or the cast fails during binding.
    target.goods_webView_ll = finder.findRequiredViewAsType(source, R.id.goods_webView, "field 'goods_webView_ll'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_add_to_cart3, "field 'tvAddToCart3' and method 'onViewClicked'");
    target.tvAddToCart3 = finder.castView(view, R.id.tv_add_to_cart3, "field 'tvAddToCart3'", TextView.class);
    tvAddToCart3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive2, "field 'tvReceive2' and method 'onViewClicked'");
    target.tvReceive2 = finder.castView(view, R.id.tv_receive2, "field 'tvReceive2'", TextView.class);
    tvReceive2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The purchase process, refund, stock and limit views from here on are display-only: none gets
    // a listener, so unbind only nulls them.
    target.tvBuyProcessTip = finder.findRequiredViewAsType(source, R.id.tv_buy_process_tip, "field 'tvBuyProcessTip'", TextView.class);
    target.ivBuyProcess = finder.findRequiredViewAsType(source, R.id.iv_buy_process, "field 'ivBuyProcess'", ImageView.class);
    target.ivBuyProcessContent = finder.findRequiredViewAsType(source, R.id.iv_buy_process_content, "field 'ivBuyProcessContent'", ImageView.class);
    target.tvRefundTip = finder.findRequiredViewAsType(source, R.id.tv_refund_tip, "field 'tvRefundTip'", TextView.class);
    target.ivRefundTip = finder.findRequiredViewAsType(source, R.id.iv_refund_tip, "field 'ivRefundTip'", ImageView.class);
    target.tvRefund = finder.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.viewStock = finder.findRequiredView(source, R.id.view_stock, "field 'viewStock'");
    target.tvStockHint = finder.findRequiredViewAsType(source, R.id.tv_stock_hint, "field 'tvStockHint'", TextView.class);
    target.tvStock = finder.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // tvLimit is the last lookup; once it succeeds, every field that unbind clears has been set.
    target.tvLimit = finder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, in binding order, so the activity stops holding the views after
    // unbinding.
    target.parentLayout = null;
    target.viewBottom = null;
    target.viewCart = null;
    target.ivCart = null;
    target.tvCart = null;
    target.tvAddToCart = null;
    target.tvReveive = null;
    target.tvBuyNow = null;
    target.tvAddToCart2 = null;
    target.tvBuyNow2 = null;
    target.viewBottomLine = null;
    target.banner = null;
    target.bannerAlp = null;
    target.tvBannerCurrent = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.viewSkuLayout = null;
    target.tvSkuHint = null;
    target.tvSkuContent = null;
    target.ivSkuArrow = null;
    target.viewStoreAddrLayout = null;
    target.tvStoreAddrHint = null;
    target.tvStoreAddrContent = null;
    target.viewStoreLayout = null;
    target.tvStoreHint = null;
    target.tvStoreContent = null;
    target.tvGoodsContentHint = null;
    target.tvPublicProHit = null;
    target.ivPublicProHit = null;
    target.recyclerViewPublicPro = null;
    target.tvGoodsDesc = null;
    target.ivGoodsDesc = null;
    target.recyclerViewGoodsImg = null;
    target.scrollGoods = null;
    target.viewTopStatusBar = null;
    target.topBar = null;
    target.ivBack = null;
    target.ivPhoto = null;
    target.skuFrameLayout = null;
    target.stateLayout = null;
    target.tvGoodsContent = null;
    target.goods_webView_ll = null;
    target.tvAddToCart3 = null;
    target.tvReceive2 = null;
    target.tvBuyProcessTip = null;
    target.ivBuyProcess = null;
    target.ivBuyProcessContent = null;
    target.tvRefundTip = null;
    target.ivRefundTip = null;
    target.tvRefund = null;
    target.viewStock = null;
    target.tvStockHint = null;
    target.tvStock = null;
    target.tvLimit = null;

    // Each anonymous listener captures target, so removing them ends the views' hold on the
    // activity; all ten *Click fields are set once construction finishes, so none is null here.
    viewCartClick.setOnClickListener(null);
    viewCartClick = null;
    tvAddToCartClick.setOnClickListener(null);
    tvAddToCartClick = null;
    tvReveiveClick.setOnClickListener(null);
    tvReveiveClick = null;
    tvBuyNowClick.setOnClickListener(null);
    tvBuyNowClick = null;
    tvAddToCart2Click.setOnClickListener(null);
    tvAddToCart2Click = null;
    tvBuyNow2Click.setOnClickListener(null);
    tvBuyNow2Click = null;
    viewSkuLayoutClick.setOnClickListener(null);
    viewSkuLayoutClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvAddToCart3Click.setOnClickListener(null);
    tvAddToCart3Click = null;
    tvReceive2Click.setOnClickListener(null);
    tvReceive2Click = null;

    // Cleared last so the guard above rejects any further unbind call.
    this.target = null;
  }
}

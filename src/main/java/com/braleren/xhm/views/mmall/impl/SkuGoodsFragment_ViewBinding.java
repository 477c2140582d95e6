/*
 * Looks up the views of a SkuGoodsFragment layout by resource id, stores them in the fragment's
 * fields, and sends clicks on eight of them to the fragment's single onViewClicked handler. The
 * constructor does all lookups in one pass. Every lookup is required, so a missing id or a view of
 * the wrong type throws before binding finishes. unbind undoes the work: it nulls the fragment's
 * fields, detaches the listeners through this object's own view fields, and clears target. It
 * therefore works only once, after construction.
 */
package com.braleren.xhm.views.mmall.impl;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.GoodsAmountView;

public class SkuGoodsFragment_ViewBinding<T extends SkuGoodsFragment> implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * The clickable views are held here as well as in the fragment, because unbind nulls the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  private View actionCloseView;

  private View tvAddToCartView;

  private View tvReveiveView;

  private View tvBuyNowView;

  private View tvAddToCart2View;

  private View tvBuyNow2View;

  private View tvAddToCart3View;

  private View tvReceive2View;

  /**
   * target is final so each anonymous listener below can capture it and call onViewClicked on it.
   */
  public SkuGoodsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lineTop = finder.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", Guideline.class);
    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    View view;
    // The description names both the field and the method, so a lookup error shows which binding
    // needed the view.
    view = finder.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onViewClicked'");
    // The view found just above is reused and cast instead of looked up again; a view that is not
    // an ImageView makes the cast fail here.
    target.actionClose = finder.castView(view, R.id.action_close, "field 'actionClose'", ImageView.class);
    actionCloseView = view;
    // All eight listeners pass the clicked view through, so onViewClicked has to tell the buttons
    // apart by the view or its id. The debouncing base class drops rapid repeat taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSoldNum = finder.findRequiredViewAsType(source, R.id.tv_sold_num, "field 'tvSoldNum'", TextView.class);
    target.amountView = finder.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", GoodsAmountView.class);
    target.tvBuyNumTip = finder.findRequiredViewAsType(source, R.id.tv_buy_num_tip, "field 'tvBuyNumTip'", TextView.class);
    // Kept as a plain View with no type check, because nothing on the fragment side needs a
    // narrower type.
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // Same pattern as actionClose: find once, cast into the field, keep the raw view for unbind,
    // attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = finder.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    tvAddToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id and field name are used as they stand; the id must match the layout exactly or the
    // required lookup throws.
    view = finder.findRequiredView(source, R.id.tv_reveive, "field 'tvReveive' and method 'onViewClicked'");
    target.tvReveive = finder.castView(view, R.id.tv_reveive, "field 'tvReveive'", TextView.class);
    tvReveiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_to_cart2, "field 'tvAddToCart2' and method 'onViewClicked'");
    target.tvAddToCart2 = finder.castView(view, R.id.tv_add_to_cart2, "field 'tvAddToCart2'", TextView.class);
    tvAddToCart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_now2, "field 'tvBuyNow2' and method 'onViewClicked'");
    target.tvBuyNow2 = finder.castView(view, R.id.tv_buy_now2, "field 'tvBuyNow2'", TextView.class);
    tvBuyNow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views only receive references; they get no listener and have no entry among the
    // fields above.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // The third add-to-cart and second receive buttons come after the list and container lookups,
    // but they are wired the same way and share the one handler.
    view = finder.findRequiredView(source, R.id.tv_add_to_cart3, "field 'tvAddToCart3' and method 'onViewClicked'");
    target.tvAddToCart3 = finder.castView(view, R.id.tv_add_to_cart3, "field 'tvAddToCart3'", TextView.class);
    tvAddToCart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive2, "field 'tvReceive2' and method 'onViewClicked'");
    target.tvReceive2 = finder.castView(view, R.id.tv_receive2, "field 'tvReceive2'", TextView.class);
    tvReceive2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last required lookup; if it fails, the listeners attached above stay in place on views
    // the fragment never fully received.
    target.tvStockNum = finder.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and every clear below work on the same reference.
    T target = this.target;
    // A second call to unbind ends here with an exception instead of failing later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment's fields are cleared before the listeners, so the fragment holds no view
    // references once unbind returns.
    target.lineTop = null;
    target.ivGoods = null;
    target.actionClose = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvSoldNum = null;
    target.amountView = null;
    target.tvBuyNumTip = null;
    target.viewBottom = null;
    target.tvAddToCart = null;
    target.tvReveive = null;
    target.tvBuyNow = null;
    target.tvAddToCart2 = null;
    target.tvBuyNow2 = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.container = null;
    target.tvAddToCart3 = null;
    target.tvReceive2 = null;
    target.tvStockNum = null;

    // Removing each listener stops the views from calling back into the fragment through the
    // captured target once it no longer has views.
    actionCloseView.setOnClickListener(null);
    actionCloseView = null;
    tvAddToCartView.setOnClickListener(null);
    tvAddToCartView = null;
    tvReveiveView.setOnClickListener(null);
    tvReveiveView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvAddToCart2View.setOnClickListener(null);
    tvAddToCart2View = null;
    tvBuyNow2View.setOnClickListener(null);
    tvBuyNow2View = null;
    tvAddToCart3View.setOnClickListener(null);
    tvAddToCart3View = null;
    tvReceive2View.setOnClickListener(null);
    tvReceive2View = null;

    // Clearing target is the marker that the check above uses to reject a repeated unbind.
    this.target = null;
  }
}

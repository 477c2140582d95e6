/*
 * Binds GoodsCommentActivity's views from the layout and wires the submit button to onViewClicked,
 * then undoes both on unbind. Each lookup fails if its view is missing or has the wrong type. The
 * submit view is kept in its own field so that unbind can remove its listener after the target
 * fields are cleared.
 */
package com.braleren.xhm.views.order.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.commentSubmit, so unbind can still reach the view after it sets the
   * target fields to null.
   */
  private View commentSubmitView;

  public GoodsCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.commentTopbar = finder.findRequiredViewAsType(source, R.id.comment_topbar, "field 'commentTopbar'", TopNaviBar.class);
    target.commentImage = finder.findRequiredViewAsType(source, R.id.comment_image, "field 'commentImage'", SimpleDraweeView.class);
    target.commentGoodsLl = finder.findRequiredViewAsType(source, R.id.comment_goods_ll, "field 'commentGoodsLl'", LinearLayout.class);
    target.commentProduct = finder.findRequiredViewAsType(source, R.id.comment_product, "field 'commentProduct'", TextView.class);
    target.commentProductRb = finder.findRequiredViewAsType(source, R.id.comment_product_rb, "field 'commentProductRb'", RatingBar.class);
    target.commentShip = finder.findRequiredViewAsType(source, R.id.comment_ship, "field 'commentShip'", TextView.class);
    target.commentShipRb = finder.findRequiredViewAsType(source, R.id.comment_ship_rb, "field 'commentShipRb'", RatingBar.class);
    target.commentService = finder.findRequiredViewAsType(source, R.id.comment_service, "field 'commentService'", TextView.class);
    target.commentServiceRb = finder.findRequiredViewAsType(source, R.id.comment_service_rb, "field 'commentServiceRb'", RatingBar.class);
    View view;
    // Looked up once and used for the field, the kept reference and the click listener.
    view = finder.findRequiredView(source, R.id.comment_submit, "field 'commentSubmit' and method 'onViewClicked'");
    target.commentSubmit = finder.castView(view, R.id.comment_submit, "field 'commentSubmit'", TextView.class);
    commentSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.contentEt = finder.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentTopbar = null;
    target.commentImage = null;
    target.commentGoodsLl = null;
    target.commentProduct = null;
    target.commentProductRb = null;
    target.commentShip = null;
    target.commentShipRb = null;
    target.commentService = null;
    target.commentServiceRb = null;
    target.commentSubmit = null;
    target.goodsName = null;
    target.contentEt = null;

    // Removing the listener stops clicks on a view that is still held from reaching a cleared
    // target.
    commentSubmitView.setOnClickListener(null);
    commentSubmitView = null;

    this.target = null;
  }
}

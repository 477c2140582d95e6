/*
 * Fills a FirstViewHolder with eleven views from source: goods image and texts, tip texts, two
 * divider views and two buttons. The constructor resolves them through the Finder in one pass.
 * unbind nulls the same eleven fields and then target. Binding is one-shot: after unbind the
 * object refuses a second call with IllegalStateException.
 */
package com.braleren.xhm.utils;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class PopOrderHelper$FirstViewHolder_ViewBinding<T extends PopOrderHelper.FirstViewHolder> implements Unbinder {
  protected T target;

  public PopOrderHelper$FirstViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookups fail with the quoted field name on a missing id or a class mismatch. ivGoods
    // must be an ImageView, because showOrderTipFirst loads the goods picture into it through
    // Glide.
    target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = finder.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    // viewLine and viewBottomLine are plain View fields, so they use the untyped lookup, which
    // still requires the id to be present.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTipTime = finder.findRequiredViewAsType(source, R.id.tv_tip_time, "field 'tvTipTime'", TextView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.viewBottomLine = finder.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double release; target is set to null only after every field has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.viewLine = null;
    target.tvTipTime = null;
    target.tvTip = null;
    target.viewBottomLine = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    this.target = null;
  }
}

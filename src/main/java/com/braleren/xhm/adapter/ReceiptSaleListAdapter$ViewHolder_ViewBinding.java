/*
 * Assigns the six child views of a sale-list row to the holder's fields when constructed, and
 * nulls them again in unbind. The target reference is the binding's state: it is set here and
 * cleared on unbind, so a second unbind throws.
 */
package com.braleren.xhm.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class ReceiptSaleListAdapter$ViewHolder_ViewBinding<T extends ReceiptSaleListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReceiptSaleListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.goodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = finder.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.goodsUnitPrice = finder.findRequiredViewAsType(source, R.id.goods_unit_price, "field 'goodsUnitPrice'", TextView.class);
    target.goodsCount = finder.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.goodsAmount = finder.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", TextView.class);
    // line2 is bound as a plain View because the adapter only shows or hides it.
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsName = null;
    target.goodsNum = null;
    target.goodsUnitPrice = null;
    target.goodsCount = null;
    target.goodsAmount = null;
    target.line2 = null;

    this.target = null;
  }
}

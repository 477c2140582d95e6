/*
 * Binds a GoodsListActivity to its layout. The constructor first looks up the back button and the
 * type, sort and filter views. It stores each one on the target, keeps it in a view field and
 * gives it a debouncing listener that sends the tapped view to target.onViewClicked. It then looks
 * up the list, refresh container, condition bar, search box, root layout, empty text and top bar,
 * which get no listeners. unbind clears all target fields, detaches the four listeners and nulls
 * target, so it can run once.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  /**
   * Null only after unbind; unbind checks it before doing anything.
   */
  protected T target;

  /**
   * This and the three fields below hold the four clickable views, in binding order, so unbind can
   * remove their listeners.
   */
  private View view2131361989;

  private View view2131362727;

  private View view2131362725;

  private View view2131362721;

  public GoodsListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a wrong type stops binding with an exception
    // that quotes the description string.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131361989 = view;
    // Each listener captures target, so all four views call the same onViewClicked and pass the
    // tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodslist_type, "field 'goodslistType' and method 'onViewClicked'");
    target.goodslistType = finder.castView(view, R.id.goodslist_type, "field 'goodslistType'", TextView.class);
    view2131362727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodslist_sort, "field 'goodslistSort' and method 'onViewClicked'");
    target.goodslistSort = finder.castView(view, R.id.goodslist_sort, "field 'goodslistSort'", TextView.class);
    view2131362725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodslist_filter, "field 'goodslistFilter' and method 'onViewClicked'");
    target.goodslistFilter = finder.castView(view, R.id.goodslist_filter, "field 'goodslistFilter'", TextView.class);
    view2131362721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only fill fields; they have no click handling, so none of them is
    // kept for unbind.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.goodslist_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xrefreshview = finder.findRequiredViewAsType(source, R.id.goodslist_xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.goodslistConditionLl = finder.findRequiredViewAsType(source, R.id.goodslist_condition_ll, "field 'goodslistConditionLl'", LinearLayout.class);
    target.goodslistSeachEdit = finder.findRequiredViewAsType(source, R.id.goodslist_seach_edit, "field 'goodslistSeachEdit'", EditText.class);
    target.goodslistRootview = finder.findRequiredViewAsType(source, R.id.goodslist_rootview, "field 'goodslistRootview'", LinearLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.goods_list_empty, "field 'empty'", TextView.class);
    target.goodslistTopbar = finder.findRequiredViewAsType(source, R.id.goodslist_topbar, "field 'goodslistTopbar'", TopNaviBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.goodslistType = null;
    target.goodslistSort = null;
    target.goodslistFilter = null;
    target.recyclerview = null;
    target.xrefreshview = null;
    target.goodslistConditionLl = null;
    target.goodslistSeachEdit = null;
    target.goodslistRootview = null;
    target.empty = null;
    target.goodslistTopbar = null;

    // Each view field is read to detach its listener before it is nulled, which drops the
    // listener's captured reference to the activity.
    view2131361989.setOnClickListener(null);
    view2131361989 = null;
    view2131362727.setOnClickListener(null);
    view2131362727 = null;
    view2131362725.setOnClickListener(null);
    view2131362725 = null;
    view2131362721.setOnClickListener(null);
    view2131362721 = null;

    // Nulling target last is what makes the guard at the top fail on any later call.
    this.target = null;
  }
}

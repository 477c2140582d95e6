/*
 * Looks up each annotated view of a CollectionGoodsFragment in the source, stores it in the
 * matching field, and routes clicks on the selector, edit and delete views to onViewClicked.
 * Construction does all the binding at once; unbind reverses it by nulling the fields and
 * detaching the click listeners, and it can run only once per binding.
 */
package com.braleren.xhm.views.person.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

public class CollectionGoodsFragment_ViewBinding<T extends CollectionGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners; in order they
   * belong to the select, edit and delete views.
   */
  private View view2131362302;

  private View view2131362299;

  private View view2131362298;

  @UiThread
  public CollectionGoodsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the layout lacks the id, so every
    // bound field is non-null after construction.
    target.collectionSelectAll = finder.findRequiredViewAsType(source, R.id.collection_select_all, "field 'collectionSelectAll'", CheckBox.class);
    // The selector view is both a field and a click target, so it is found once, cast for the
    // field and kept for unbinding.
    view = finder.findRequiredView(source, R.id.collection_select, "field 'collectionSelect' and method 'onViewClicked'");
    target.collectionSelect = finder.castView(view, R.id.collection_select, "field 'collectionSelect'", TextView.class);
    view2131362302 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and each click is passed to the shared
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_edit, "field 'collectionEdit' and method 'onViewClicked'");
    target.collectionEdit = finder.castView(view, R.id.collection_edit, "field 'collectionEdit'", TextView.class);
    view2131362299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionEditLl = finder.findRequiredViewAsType(source, R.id.collection_edit_ll, "field 'collectionEditLl'", LinearLayout.class);
    target.recyclerViewCommodity = finder.findRequiredViewAsType(source, R.id.collection_commodity_recyclerview, "field 'recyclerViewCommodity'", RecyclerView.class);
    target.xrefreshviewCommodity = finder.findRequiredViewAsType(source, R.id.collection_commodity_xrefreshview, "field 'xrefreshviewCommodity'", XRefreshView.class);
    view = finder.findRequiredView(source, R.id.collection_delete, "field 'collectionDelete' and method 'onViewClicked'");
    target.collectionDelete = finder.castView(view, R.id.collection_delete, "field 'collectionDelete'", TextView.class);
    view2131362298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its view references once its views are gone.
    target.collectionSelectAll = null;
    target.collectionSelect = null;
    target.collectionEdit = null;
    target.collectionEditLl = null;
    target.recyclerViewCommodity = null;
    target.xrefreshviewCommodity = null;
    target.collectionDelete = null;
    target.empty = null;

    // Listeners are removed before the held views are released, so those views no longer reference
    // the fragment.
    view2131362302.setOnClickListener(null);
    view2131362302 = null;
    view2131362299.setOnClickListener(null);
    view2131362299 = null;
    view2131362298.setOnClickListener(null);
    view2131362298 = null;

    this.target = null;
  }
}

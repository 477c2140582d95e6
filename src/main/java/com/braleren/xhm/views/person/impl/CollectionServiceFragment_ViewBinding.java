/*
 * Wires the fragment's views into its fields and its three clickable views to onViewClicked, then
 * undoes both in unbind. The constructor looks up each view through the Finder by id and keeps the
 * clickable views so unbind can remove their listeners. unbind may run once; afterwards the
 * fragment's view fields are null.
 */
package com.braleren.xhm.views.person.impl;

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

public class CollectionServiceFragment_ViewBinding<T extends CollectionServiceFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131362302;

  private View view2131362299;

  private View view2131362298;

  public CollectionServiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.collectionSelectAll = finder.findRequiredViewAsType(source, R.id.collection_select_all, "field 'collectionSelectAll'", CheckBox.class);
    // Each clickable view is fetched once, cast into its field, kept, and given a
    // DebouncingOnClickListener that forwards the click to onViewClicked; debouncing drops a
    // second click that comes too quickly after the first.
    view = finder.findRequiredView(source, R.id.collection_select, "field 'servicenameSpinner' and method 'onViewClicked'");
    target.servicenameSpinner = finder.castView(view, R.id.collection_select, "field 'servicenameSpinner'", TextView.class);
    view2131362302 = view;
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
    target.recyclerViewService = finder.findRequiredViewAsType(source, R.id.collection_service_recyclerview, "field 'recyclerViewService'", RecyclerView.class);
    target.xRefreshViewService = finder.findRequiredViewAsType(source, R.id.collection_xrefreshview, "field 'xRefreshViewService'", XRefreshView.class);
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
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionSelectAll = null;
    target.servicenameSpinner = null;
    target.collectionEdit = null;
    target.collectionEditLl = null;
    target.recyclerViewService = null;
    target.xRefreshViewService = null;
    target.collectionDelete = null;
    target.empty = null;

    // Clearing the listeners stops clicks from reaching the fragment after its views are released.
    view2131362302.setOnClickListener(null);
    view2131362302 = null;
    view2131362299.setOnClickListener(null);
    view2131362299 = null;
    view2131362298.setOnClickListener(null);
    view2131362298 = null;

    this.target = null;
  }
}

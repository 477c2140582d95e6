/*
 * Connects the fields of a CollectionActivity to its layout and sends clicks on the back image and
 * the edit text to onViewClicked; unbind clears both. The two clickable views are held in their
 * own fields, so unbind can remove their listeners after the activity fields are cleared.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  private View view2131361989;

  private View view2131362299;

  public CollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click target, so it is looked up untyped first and
    // then cast to its field type.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131361989 = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // mismatch surfaces during binding.
    target.collectionService = finder.findRequiredViewAsType(source, R.id.collection_service, "field 'collectionService'", RadioButton.class);
    target.collectionCommodity = finder.findRequiredViewAsType(source, R.id.collection_commodity, "field 'collectionCommodity'", RadioButton.class);
    target.collectionTypeGroup = finder.findRequiredViewAsType(source, R.id.collection_type_group, "field 'collectionTypeGroup'", RadioGroup.class);
    target.collectionTopbar = finder.findRequiredViewAsType(source, R.id.collection_topbar, "field 'collectionTopbar'", RelativeLayout.class);
    target.collectionFl = finder.findRequiredViewAsType(source, R.id.collection_fl, "field 'collectionFl'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.collection_edit, "field 'edit' and method 'onViewClicked'");
    target.edit = finder.castView(view, R.id.collection_edit, "field 'edit'", TextView.class);
    view2131362299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.collectionService = null;
    target.collectionCommodity = null;
    target.collectionTypeGroup = null;
    target.collectionTopbar = null;
    target.collectionFl = null;
    target.edit = null;

    // Removing the listeners means the back and edit views no longer hold a reference back to the
    // activity.
    view2131361989.setOnClickListener(null);
    view2131361989 = null;
    view2131362299.setOnClickListener(null);
    view2131362299 = null;

    this.target = null;
  }
}

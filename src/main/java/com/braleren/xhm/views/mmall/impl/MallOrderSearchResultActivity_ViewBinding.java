/*
 * Binds the search result screen's views into the activity's fields and routes clicks on the back
 * icon and the search text to its onViewClicked. The two clickable views are also kept in fields
 * of their own so unbind can detach their listeners. unbind clears every bound field and then the
 * target, so a second call throws.
 */
package com.braleren.xhm.views.mmall.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class MallOrderSearchResultActivity_ViewBinding<T extends MallOrderSearchResultActivity> implements Unbinder {
  protected T target;

  private View view2131363116;

  private View view2131365093;

  public MallOrderSearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails at bind time if the id is absent from the source, so every bound view
    // must exist in the activity's layout.
    target.viewTopBg = finder.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363116 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131365093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTopBg = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.frameLayout = null;

    // Dropping the listeners releases the anonymous classes that hold the target.
    view2131363116.setOnClickListener(null);
    view2131363116 = null;
    view2131365093.setOnClickListener(null);
    view2131365093 = null;

    this.target = null;
  }
}

/*
 * Looks up the five views of MyNewsDetailActivity by resource id and assigns them to its
 * package-visible fields, then clears them again on unbind. Each required lookup fails with the
 * quoted field name when the view is missing, and the typed lookups also fail when the view has
 * the wrong class.
 */
package com.braleren.xhm.views.person.impl;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class MyNewsDetailActivity_ViewBinding<T extends MyNewsDetailActivity> implements Unbinder {
  protected T target;

  public MyNewsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mynewsDetailTopbar = finder.findRequiredViewAsType(source, R.id.mynews_detail_topbar, "field 'mynewsDetailTopbar'", TopNaviBar.class);
    target.mynewsDetailTitle = finder.findRequiredViewAsType(source, R.id.mynews_detail_title, "field 'mynewsDetailTitle'", TextView.class);
    target.mynewsDetailTime = finder.findRequiredViewAsType(source, R.id.mynews_detail_time, "field 'mynewsDetailTime'", TextView.class);
    target.mynewsDetailContent = finder.findRequiredViewAsType(source, R.id.mynews_detail_content, "field 'mynewsDetailContent'", TextView.class);
    // titleColor is used only as a plain View, so it is looked up without a type check.
    target.titleColor = finder.findRequiredView(source, R.id.title_color, "field 'titleColor'");
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mynewsDetailTopbar = null;
    target.mynewsDetailTitle = null;
    target.mynewsDetailTime = null;
    target.mynewsDetailContent = null;
    target.titleColor = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}

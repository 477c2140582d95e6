/*
 * Assigns the eight views HotServiceListActivity uses by finding each required id in the source,
 * and nulls the same fields on unbind. No click listener is attached here; the activity registers
 * its own in initUI.
 */
package com.braleren.xhm.views.xhm.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;

public class HotServiceListActivity_ViewBinding<T extends HotServiceListActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or has another view type,
   * so a layout change shows up at bind time.
   */
  public HotServiceListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.servicenameSpinner = finder.findRequiredViewAsType(source, R.id.servicename_spinner, "field 'servicenameSpinner'", TextView.class);
    target.backIv = finder.findRequiredViewAsType(source, R.id.back, "field 'backIv'", TextView.class);
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.ivNews = finder.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.xRefreshView = finder.findRequiredViewAsType(source, R.id.servicelist_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.xScrollView = finder.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LinearLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After unbind has run, the target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.servicenameSpinner = null;
    target.backIv = null;
    target.search = null;
    target.ivNews = null;
    target.xRefreshView = null;
    target.xScrollView = null;
    target.listview = null;
    target.empty = null;

    this.target = null;
  }
}

/*
 * Binds AboutActivity's views when constructed and releases them in unbind, so the two calls form
 * a bind-then-unbind pair. The constructor looks up each view by id in source through the Finder
 * and stores it in the target's fields. Each of the two clickable views gets a debouncing listener
 * that passes the tapped view to the target's onViewClicked, which must tell them apart by that
 * view. Those two views are also kept here, only so that unbind can detach their listeners.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Fills AboutActivity's view fields and wires both version views to onViewClicked.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks for null to detect
   * a second call.
   */
  protected T target;

  private View viewNewVersionDetail;

  private View viewCheckNewVersion;

  public AboutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.aboutTopnavibar = finder.findRequiredViewAsType(source, R.id.about_topnavibar, "field 'aboutTopnavibar'", TopNaviBar.class);
    target.aboutVersion = finder.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    // findRequiredView fails when the id is absent from source, and this description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.newVersionDetail, "field 'newVersionDetail' and method 'onViewClicked'");
    target.newVersionDetail = finder.castView(view, R.id.newVersionDetail, "field 'newVersionDetail'", TextView.class);
    viewNewVersionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkNewVersion, "field 'checkNewVersion' and method 'onViewClicked'");
    target.checkNewVersion = finder.castView(view, R.id.checkNewVersion, "field 'checkNewVersion'", TextView.class);
    viewCheckNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after one unbind has finished, so a repeated call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutTopnavibar = null;
    target.aboutVersion = null;
    target.newVersionDetail = null;
    target.checkNewVersion = null;

    // Removing the listeners drops the anonymous classes, which hold the captured target.
    viewNewVersionDetail.setOnClickListener(null);
    viewNewVersionDetail = null;
    viewCheckNewVersion.setOnClickListener(null);
    viewCheckNewVersion = null;

    this.target = null;
  }
}

/*
 * Fills PhotoFragment's three bound view fields by id from source and clears them in unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.braleren.xhm.views.order.impl;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.photoview.PhotoView;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
  protected T target;

  public PhotoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.smallPhotoView = finder.findRequiredViewAsType(source, R.id.small_photo, "field 'smallPhotoView'", PhotoView.class);
    target.bigPhotoView = finder.findRequiredViewAsType(source, R.id.big_photo, "field 'bigPhotoView'", PhotoView.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.small_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smallPhotoView = null;
    target.bigPhotoView = null;
    target.layout = null;

    this.target = null;
  }
}

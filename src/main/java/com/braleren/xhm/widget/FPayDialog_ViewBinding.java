/*
 * ButterKnife binding for FPayDialog. The constructor looks up each of the eight annotated views
 * in source and assigns it straight into the dialog's fields, and unbind nulls them again. Because
 * the fields are written directly, they must stay non-private.
 */
package com.braleren.xhm.widget;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class FPayDialog_ViewBinding<T extends FPayDialog> implements Unbinder {
  protected T target;

  public FPayDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from source or the
    // view has another type. Each id here must therefore exist in the dialog's content layout.
    target.mBtnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextView.class);
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextView.class);
    target.mBtnCenter = finder.findRequiredViewAsType(source, R.id.btnCenter, "field 'mBtnCenter'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.btn_layout = finder.findRequiredViewAsType(source, R.id.btn_layout, "field 'btn_layout'", LinearLayout.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnCenter = null;
    target.tvTitle = null;
    target.title_layout = null;
    target.content = null;
    target.btn_layout = null;
    target.layout = null;

    this.target = null;
  }
}

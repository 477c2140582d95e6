/*
 * Looks up each bound view in the source by id and writes it into the dialog's package-private
 * fields, then clears those fields again on unbind. findRequiredViewAsType fails with a message
 * naming the field when a view is missing or has another type, so the layout ids and field types
 * must match.
 */
package com.braleren.xhm.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;

public class FpayBarcodeDialog_ViewBinding<T extends FpayBarcodeDialog> implements Unbinder {
    protected T target;

    public FpayBarcodeDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTvTip = finder.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
        target.code = finder.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.mIvClose = finder.findRequiredViewAsType(source, R.id.toast_close_icon, "field 'mIvClose'", ImageView.class);
        target.toastIcon = finder.findRequiredViewAsType(source, R.id.toast_icon, "field 'toastIcon'", ImageView.class);
        target.approve_status = finder.findRequiredViewAsType(source, R.id.approve_status, "field 'approve_status'", ImageView.class);
        target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", MaxHeightRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Works only once: target is nulled at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTip = null;
        target.code = null;
        target.mIvClose = null;
        target.toastIcon = null;
        target.approve_status = null;
        target.recyclerview = null;

        this.target = null;
    }
}

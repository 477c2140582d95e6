/*
 * Wires a ReceiptOperateActivity to its layout through ButterKnife. The constructor looks up each
 * required view in the source through the Finder and assigns it to the matching field on the
 * target. It also hooks the gift, park and invoice layouts to the target's single onViewClicked
 * handler. unbind reverses this: it nulls every bound field, detaches the three click listeners
 * and clears target, so a second unbind throws. The target's view fields are only usable between
 * construction and unbind.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class ReceiptOperateActivity_ViewBinding<T extends ReceiptOperateActivity> implements Unbinder {
    /**
     * The activity being bound; set to null at the end of unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Keeps the gift layout view so unbind can still remove its click listener after
     * target.giftLayout has been nulled.
     */
    private View view2131362687;

    /**
     * Same role as the field above, for the park layout.
     */
    private View view2131363694;

    /**
     * Same role, for the invoice layout.
     */
    private View view2131362894;

    public ReceiptOperateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.topNaviBar = finder.findRequiredViewAsType(source, R.id.navi_bar, "field 'topNaviBar'", TopNaviBar.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.casher = finder.findRequiredViewAsType(source, R.id.casher, "field 'casher'", TextView.class);
        target.terminal = finder.findRequiredViewAsType(source, R.id.terminal, "field 'terminal'", TextView.class);
        target.yingkou = finder.findRequiredViewAsType(source, R.id.yingkou, "field 'yingkou'", TextView.class);
        target.discount = finder.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.manjian = finder.findRequiredViewAsType(source, R.id.manjian, "field 'manjian'", TextView.class);
        target.realPay = finder.findRequiredViewAsType(source, R.id.real_pay, "field 'realPay'", TextView.class);
        target.coupon = finder.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
        target.sale_date = finder.findRequiredViewAsType(source, R.id.sale_date, "field 'sale_date'", TextView.class);
        target.sale_no = finder.findRequiredViewAsType(source, R.id.sale_no, "field 'sale_no'", TextView.class);
        target.giftBt = finder.findRequiredViewAsType(source, R.id.giftBt, "field 'giftBt'", TextView.class);
        target.giftImg = finder.findRequiredViewAsType(source, R.id.gift_ic, "field 'giftImg'", ImageView.class);
        // This view is both a field and a click source, so it is found once as a plain View, cast
        // for the field, and saved in view2131362687 for unbinding.
        view = finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onViewClicked'");
        target.giftLayout = finder.castView(view, R.id.gift_layout, "field 'giftLayout'", LinearLayout.class);
        view2131362687 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a fast double tap reaches onViewClicked once. All three layouts
        // share that handler, which must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.parkBt = finder.findRequiredViewAsType(source, R.id.parkBt, "field 'parkBt'", TextView.class);
        target.parkImg = finder.findRequiredViewAsType(source, R.id.park_ic, "field 'parkImg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.park_layout, "field 'parkLayout' and method 'onViewClicked'");
        target.parkLayout = finder.castView(view, R.id.park_layout, "field 'parkLayout'", LinearLayout.class);
        view2131363694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoiceBt = finder.findRequiredViewAsType(source, R.id.invoiceBt, "field 'invoiceBt'", TextView.class);
        target.invoiceImg = finder.findRequiredViewAsType(source, R.id.invoice_ic, "field 'invoiceImg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout' and method 'onViewClicked'");
        target.invoiceLayout = finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
        view2131362894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goods_list = finder.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", RecyclerView.class);
        target.stamp_layout = finder.findRequiredViewAsType(source, R.id.stamp_layout, "field 'stamp_layout'", LinearLayout.class);
        target.kefu_layout = finder.findRequiredViewAsType(source, R.id.kefu_layout, "field 'kefu_layout'", LinearLayout.class);
        target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Bound as a plain View with no type check, unlike the fields above.
        target.space = finder.findRequiredView(source, R.id.space, "field 'space'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: target is cleared at the end of this method, so a second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.topNaviBar = null;
        target.title = null;
        target.storeName = null;
        target.phone = null;
        target.casher = null;
        target.terminal = null;
        target.yingkou = null;
        target.discount = null;
        target.manjian = null;
        target.realPay = null;
        target.coupon = null;
        target.sale_date = null;
        target.sale_no = null;
        target.giftBt = null;
        target.giftImg = null;
        target.giftLayout = null;
        target.parkBt = null;
        target.parkImg = null;
        target.parkLayout = null;
        target.invoiceBt = null;
        target.invoiceImg = null;
        target.invoiceLayout = null;
        target.goods_list = null;
        target.stamp_layout = null;
        target.kefu_layout = null;
        target.layout = null;
        target.recyclerview = null;
        target.space = null;

        // The listeners are removed through the saved views because the target fields are already
        // null; clearing the saved references then stops the binding from holding these views.
        view2131362687.setOnClickListener(null);
        view2131362687 = null;
        view2131363694.setOnClickListener(null);
        view2131363694 = null;
        view2131362894.setOnClickListener(null);
        view2131362894 = null;

        this.target = null;
    }
}
